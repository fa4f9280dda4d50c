/*
 * Stand-in for the SDK's value converters (vendor SDK, can't be had).
 */
package com.belrazo.mepsdk.util;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.vo.ContactInfo;

import java.util.List;

public final class ConverterUtil {
    private ConverterUtil() {}

    public static InviteesVO toInviteesVO(List<ContactInfo> contacts) {
        InviteesVO vo = new InviteesVO();
        for (ContactInfo c : contacts) {
            if (c.getUserId() != null && !c.getUserId().isEmpty()) vo.getUserIds().add(c.getUserId());
            else if (c.getEmail() != null) vo.getEmails().add(c.getEmail());
        }
        return vo;
    }
}
