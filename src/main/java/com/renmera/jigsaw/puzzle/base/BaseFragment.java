/*
 * Subclasses supply only a layout id and put their view setup in initKotlinWidget. The base calls
 * that hook after super.onViewCreated, when the inflated view is in place.
 */
package com.renmera.jigsaw.puzzle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

// Inflates getLayoutId(); initKotlinWidget() runs once the view exists (for synthetic views).
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot must be false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initKotlinWidget();
    }

    /**
     * Empty by default, so overriding it is optional.
     */
    protected void initKotlinWidget() {
    }
}
