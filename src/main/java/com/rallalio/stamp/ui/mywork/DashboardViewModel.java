/*
 * Holds one fixed text string, set once in the constructor, and exposes it as LiveData for a view
 * to observe.
 */
package com.rallalio.stamp.ui.mywork;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    /**
     * Returned as read-only LiveData, so observers can read the value but not replace it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
