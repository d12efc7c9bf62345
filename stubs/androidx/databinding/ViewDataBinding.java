// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served on Maven
// Central), with only the members that the app calls. The app's bindings are written by hand in
// com.rallemex.mvvm.databinding.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The hand-written bindings bind no LiveData expressions, so there is nothing to tie to the owner.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    /**
     * Sets the layout variable with the given id; returns false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);
}
