// Stand-in for androidx.databinding:viewbinding (not served by the registries here): the interface that the
// view binding classes inside the PermissionX AAR implement; its dialogs call getRoot() on them.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
