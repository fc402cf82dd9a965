/*
 * The view side of the invite screen: it receives either the parsed poster info or the failure.
 */
package com.bratezo.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;

public interface InviteContract {

    interface InviteView {
        void showPoster(InvitePosterEntity data);

        void showError(Throwable throwable);
    }
}
