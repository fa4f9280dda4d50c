/*
 * Stand-in for the org check of group-join links the app carried (no registry serves it): the
 * link's org must be the org the group manager knows.
 */
package join.link.util;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.core.MEPCoreManager;

public final class OrgValidator {
    private OrgValidator() {}

    public static void validateGroup(Uri uri, Interactor.Callback<GroupObject> callback) {
        GroupObject group = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
        String org = uri.getQueryParameter("org");
        if (org == null || org.equals(group.getGroupId())) {
            callback.onCompleted(group);
        } else {
            callback.onError(404, "unknown org");
        }
    }

    public static void showInvalidOrgBrandingDialog(Context context, DialogInterface.OnClickListener listener) {
        new BrandingAlertDialog.Builder(context).setMessage("This link belongs to another organization.")
                .setPositiveButton(android.R.string.ok, listener).show();
    }
}
