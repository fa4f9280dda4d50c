package com.belrazo.binder.model.util;

import com.belrazo.binder.model.entity.UserObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves bots (automated accounts) out of user lists.
 */
public final class FilterBotUtil {
    private FilterBotUtil() {}

    /** A new list of the users that are not bots; null gives an empty list. */
    public static <T extends UserObject> List<T> filterBotMembers(List<T> members) {
        List<T> result = new ArrayList<>();
        if (members != null) {
            for (T member : members) {
                if (member != null && !member.isBot()) {
                    result.add(member);
                }
            }
        }
        return result;
    }
}
