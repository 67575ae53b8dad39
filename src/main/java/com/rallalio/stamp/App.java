/*
 * Application subclass that stores itself in a static field on creation, then initializes the
 * shared library app object and FileDownloader before any activity uses them.
 */
package com.rallalio.stamp;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.rallalio.mylibrary.MyLibraryApp;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MyLibraryApp.init(this);
        FileDownloader.setup(this);
    }

    public static Context getInstance() {
        return instance;
    }
}
