/*
 * Turns user, member and roster objects into display strings: first names, full names, display
 * names, initials, subtitles and pinyin-based sort keys. Each name method tries fields in a fixed
 * order and moves to the next one while the current value is empty. The actor and first-name
 * variants replace a deleted user's name with a localized label unless the current group allows
 * showing it. Chinese text is converted to uppercase, toneless pinyin through one shared format,
 * which feeds both sort-key methods. All members are static and the class cannot be instantiated.
 */
package com.belrazo.binder.ui.util;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.common.framework.R;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.util.Log;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import ext.org.apache.commons.lang3.StringUtils;

public class UserNameUtil {
    private static final String TAG = UserNameUtil.class.getSimpleName();

    /**
     * Matches characters in the CJK unified ideograph range. It is used with find(), which
     * succeeds on any such character in the input, and also on single-character strings.
     */
    private static Pattern CHINESE_PATTERN = Pattern.compile("[\u4E00-\u9FA5]+");
    private static Pattern UPPER_CASE_PATTERN = Pattern.compile("[A-Z]");
    private static final Pattern DIGIT_PATTERN = Pattern.compile("[0-9]");

    /**
     * Shared by getChineseSortLetters and getSortString. The static block sets it once to
     * uppercase letters, no tone marks, and ü written as the Unicode character.
     */
    private static HanyuPinyinOutputFormat pinyinFormat;

    static {
        pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
    }

    private UserNameUtil() {}

    /**
     * Reads the current group's setting through the core manager singleton on every call, so a
     * change takes effect the next time a name is built.
     */
    private static boolean shouldShowDeletedUserName() {
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().showDeletedUserName();
    }

    /**
     * After the deleted-user and team checks, the fallback order is first name, last name, full
     * name, email, then the localized "Member" string in lower case. A user with only an email
     * therefore gets the email.
     */
    public static String getActorFirstName(UserObject actor) {
        if (actor == null) {
            return "";
        }

        if (actor.isDeletedUser() && !shouldShowDeletedUserName()) {
            return ApplicationDelegate.getString(R.string.Deleted_User);
        }

        // Team members are shown by team name, skipping the personal-name chain;
        // getFirstName(UserObject) has no such check.
        if (actor instanceof BinderMember && ((BinderMember) actor).isTeam()) {
            return ((BinderMember) actor).getTeamName();
        }

        String firstName = actor.getFirstName();
        if (StringUtils.isEmpty(firstName)) {
            firstName = actor.getLastName();
        }
        if (StringUtils.isEmpty(firstName)) {
            firstName = actor.getName();
        }
        if (StringUtils.isEmpty(firstName)) {
            firstName = actor.getEmail();
        }
        if (StringUtils.isEmpty(firstName)) {
            firstName = ApplicationDelegate.getString(R.string.Member).toLowerCase();
        }
        return firstName;
    }

    /**
     * Applies the same deleted-user rule as getActorFirstName but starts from the full name and
     * has no team check, so a team member falls through to its name fields. The order is name,
     * first name, last name, email, then lowercase "Member".
     */
    public static String getActorFullName(UserObject actor) {
        if (actor == null) {
            return "";
        }
        if (actor.isDeletedUser() && !shouldShowDeletedUserName()) {
            return ApplicationDelegate.getString(R.string.Deleted_User);
        }
        String fullName = actor.getName();
        if (StringUtils.isEmpty(fullName)) {
            fullName = actor.getFirstName();
        }
        if (StringUtils.isEmpty(fullName)) {
            fullName = actor.getLastName();
        }
        if (StringUtils.isEmpty(fullName)) {
            fullName = actor.getEmail();
        }
        if (fullName == null || TextUtils.isEmpty(fullName)) {
            fullName = ApplicationDelegate.getString(R.string.Member).toLowerCase();
        }
        return fullName;
    }

    /**
     * Logs and returns an empty string when the feed or its actor is missing, so callers can put
     * the result straight into a view.
     */
    public static String getActorFullNameFromFeed(BinderFeed feed) {
        if (feed == null) {
            Log.w(TAG, "getActorFullNameFromFeed: no feed object!");
            return "";
        }
        final BinderMember actor = feed.getActor();
        if (actor != null) {
            return getActorFullName(actor);
        }
        Log.w(TAG, "getActorFullNameFromFeed: no feed actor! feed={}", feed);
        return "";
    }

    /**
     * Returns the uppercase pinyin initial of the first Chinese character after trimming, skipping
     * any non-Chinese characters before it. For "Bob 李" the loop passes B, o, b and the space,
     * then returns "L". Empty input, input with no Chinese characters, or characters with no
     * pinyin reading all give "#".
     */
    public static String getChineseSortLetters(String sortStr) {
        if (StringUtils.isEmpty(sortStr)) {
            return "#";
        }
        char[] chars = sortStr.trim().toCharArray();
        try {
            for (int i = 0; i < chars.length; i++) {
                if (CHINESE_PATTERN.matcher(Character.toString(chars[i])).find()) {
                    String[] pinyinArray = PinyinHelper
                            .toHanyuPinyinStringArray(chars[i], pinyinFormat);
                    // A character can have several readings; only the first is used.
                    if (pinyinArray != null && pinyinArray.length != 0) {
                        return String
                                .valueOf(Character.toUpperCase(pinyinArray[0].charAt(0)));
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            // The exception is only logged; the method then falls through to the "#" result.
            e1.printStackTrace();
        }
        return "#";
    }

    /**
     * Teams and orgs show their team name. Everyone else shows the full name, then the email, then
     * an empty string; unlike the full-name methods there is no "Member" fallback.
     */
    public static String getDisplayName(BinderMember member) {

        if (member == null) {
            return "";
        }

        if (member.isDeletedUser() && !shouldShowDeletedUserName()) {
            return ApplicationDelegate.getString(R.string.Deleted_User);
        }

        if (member.isTeam() || member.isOrg()) {
            return member.getTeamName();
        }
        String displayName = member.getName();
        if (StringUtils.isEmpty(displayName)) {
            displayName = member.getEmail();
        }
        if (StringUtils.isEmpty(displayName)) {
            displayName = "";
        }
        return displayName;
    }

    /**
     * Goes through getMemberFullName, so an affected team member yields the team name, whereas
     * getActorFullNameFromFeed does not check for teams.
     */
    public static String getEffectedActorFullNameFromFeed(BinderFeed feed) {
        String fullName = "";
        if (feed != null) {
            BinderMember effectedUser = feed.getEffectedUser();
            if (effectedUser != null) {
                fullName = getMemberFullName(effectedUser);
            }
        }
        return fullName;
    }

    /**
     * Builds up to two uppercase A–Z initials, first name then last name, so "anna"/"lee" gives
     * "AL". If any name used starts with something outside A–Z after upper-casing, such as a
     * Chinese character or a digit, the whole result is empty. The full name is used only when
     * both parts are empty, and then yields one letter at most.
     */
    public static String getEnglishInitials(UserObject member) {
        StringBuilder sb = new StringBuilder();
        String firstName = member.getFirstName();
        String lastName = member.getLastName();
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            firstName = member.getName();
        }
        String initial;
        if (!TextUtils.isEmpty(firstName)) {
            initial = firstName.substring(0, 1).toUpperCase();
            if (UPPER_CASE_PATTERN.matcher(initial).find()) {
                sb.append(initial);
            } else {
                return "";
            }
        }

        if (!TextUtils.isEmpty(lastName)) {
            initial = lastName.substring(0, 1).toUpperCase();
            if (UPPER_CASE_PATTERN.matcher(initial).find()) {
                sb.append(initial);
            } else {
                return "";
            }
        }
        return sb.toString();
    }

    /**
     * Follows the same first name, last name, full name chain as getFirstName(UserObject) but for
     * a roster entry, with no deleted-user check, and ends in an empty string.
     */
    public static String getFirstName(SessionRoster sessionRoster) {
        if (sessionRoster == null) {
            return "";
        }
        String firstName = sessionRoster.getFirstName();
        if (StringUtils.isEmpty(firstName)) {
            firstName = sessionRoster.getLastName();
        }
        if (StringUtils.isEmpty(firstName)) {
            firstName = sessionRoster.getName();
        }

        if (StringUtils.isEmpty(firstName)) {
            firstName = "";
        }
        return firstName;
    }

    /**
     * Returns "#" for a null member. With no first or last name, it passes the full name, or
     * failing that the email, as the only argument to getInitials(String, String). An email
     * starting with "b" therefore gives "B".
     */
    public static String getInitials(UserObject member) {
        if (member == null) {
            return "#";
        }
        String firstName = member.getFirstName();
        String lastName = member.getLastName();
        if (StringUtils.isEmpty(firstName) && StringUtils.isEmpty(lastName)) {
            String name = member.getName();
            if (!StringUtils.isEmpty(name)) {
                return getInitials(name, null);
            }
            return getInitials(member.getEmail(), null);
        }
        return getInitials(firstName, lastName);
    }

    /**
     * Team members get the team name directly, bypassing the deleted-user check that
     * getActorFullName applies to everyone else.
     */
    public static String getMemberFullName(BinderMember member) {
        if (member == null) {
            return "";
        }
        String fullName = "";
        if (member.isTeam()) {
            fullName = member.getTeamName();
        } else {
            fullName = UserNameUtil.getActorFullName(member);
        }
        return fullName;
    }

    /**
     * Builds a sort key by replacing each Chinese character with its first uppercase pinyin
     * reading and keeping every other character, so "李a" becomes "LIa". Chinese characters without
     * a reading are dropped. If the pinyin call throws, the key built so far is returned.
     */
    public static String getSortString(String inputString) {
        char[] inputchar = inputString.trim().toCharArray();
        StringBuilder output = new StringBuilder();

        try {
            for (char curchar : inputchar) {
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, pinyinFormat);
                    if (temp != null && temp.length != 0) {
                        output.append(temp[0]);
                    }
                } else {
                    output.append(curchar);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        return output.toString();
    }

    /**
     * Joins the org name and, for non-external users, the job title with " | ", as in "Sales |
     * Manager". Only when both are empty does it fall back to the email, then to the phone number
     * in international format.
     */
    @Deprecated
    public static String getSubtitle(UserObject userObject) {
        if (userObject == null) {
            return "";
        }
        StringBuilder subtitle = new StringBuilder();
        String orgName = userObject.getOrgName();
        if (!TextUtils.isEmpty(orgName)) {
            subtitle.append(orgName);
        }
        if (!userObject.isExternalUser()) {
            String jobTitle = userObject.getJobTitle();
            if (!TextUtils.isEmpty(jobTitle)) {
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle.append(" | ");
                }
                subtitle.append(jobTitle);
            }
        }

        if (TextUtils.isEmpty(subtitle)) {
            String email = userObject.getEmail();
            if (!TextUtils.isEmpty(email)) {
                subtitle.append(email);
            } else {
                String phoneNumber = userObject.getPhoneNum();
                phoneNumber = UserPhoneNumberUtil.formatInternational(phoneNumber);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    subtitle.append(phoneNumber);
                }
            }
        }

        return subtitle.toString();
    }

    /**
     * True when any character in the string is in the Chinese range, not only the first.
     */
    public static boolean isChineseString(String sortStr) {
        if (CHINESE_PATTERN.matcher(sortStr).find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks just the first character after trimming; null, empty or all-whitespace input gives
     * false.
     */
    public static boolean isStartWithChinese(String sortStr) {
        if (StringUtils.isEmpty(sortStr)) {
            return false;
        }
        sortStr = sortStr.trim();
        if (sortStr.isEmpty()) {
            return false;
        }

        String firstStr = sortStr.substring(0, 1);
        if (firstStr.matches("[\\u4E00-\\u9FA5]+")) {
            return true;
        }
        return false;
    }

    /**
     * Works like getActorFirstName but without the team check or the email and "Member" fallbacks:
     * first name, last name, full name, else an empty string.
     */
    public static String getFirstName(UserObject actor) {
        if (actor == null) {
            return "";
        }

        if (actor.isDeletedUser() && !shouldShowDeletedUserName()) {
            return ApplicationDelegate.getString(R.string.Deleted_User);
        }

        String firstName = actor.getFirstName();
        if (StringUtils.isEmpty(firstName)) {
            firstName = actor.getLastName();
        }
        if (StringUtils.isEmpty(firstName)) {
            firstName = actor.getName();
        }

        if (StringUtils.isEmpty(firstName)) {
            firstName = "";
        }
        return firstName;
    }

    /**
     * Unlike getInitials(UserObject), this skips the full name and goes straight to the email when
     * the first and last names are empty.
     */
    public static String getInitials(SessionRoster sessionRoster) {
        if (sessionRoster == null) {
            return "#";
        }
        String firstName = sessionRoster.getFirstName();
        String lastName = sessionRoster.getLastName();
        if (StringUtils.isEmpty(firstName) && StringUtils.isEmpty(lastName)) {
            return getInitials(sessionRoster.getEmail(), null);
        }
        return getInitials(firstName, lastName);
    }

    /**
     * BinderMember instances go to the overload that handles teams and orgs; other users get their
     * name, then email, then an empty string.
     */
    public static String getDisplayName(UserObject userObject) {
        if (userObject == null) {
            return "";
        }
        if (userObject instanceof BinderMember) {
            return getDisplayName((BinderMember) userObject);
        }
        String displayName = userObject.getName();
        if (StringUtils.isEmpty(displayName)) {
            displayName = userObject.getEmail();
        }
        if (StringUtils.isEmpty(displayName)) {
            displayName = "";
        }
        return displayName;
    }

    /**
     * Combines the upper-cased first character of each part, so ("john", "smith") gives "JS".
     * Chinese parts are kept whole: a Chinese first name is used in full only when there is no
     * last name, and a Chinese last name replaces everything built so far. So ("伟", "张") gives "张"
     * and ("张", null) gives "张". Digits and other characters contribute their first character,
     * just like Latin letters.
     */
    public static String getInitials(String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        String initial;
        if (!StringUtils.isEmpty(firstName)) {
            initial = firstName.substring(0, 1).toUpperCase();
            if (UPPER_CASE_PATTERN.matcher(initial).find()) {
                sb.append(initial);
            } else if (CHINESE_PATTERN.matcher(initial).find()) {
                if (com.belrazo.binder.ui.util.StringUtils.isEmpty(lastName)) {
                    sb.append(firstName);
                }
            } else if (DIGIT_PATTERN.matcher(initial).find()) {
                sb.append(initial);
            } else {
                sb.append(initial);
            }
        }

        if (!StringUtils.isEmpty(lastName)) {
            initial = lastName.substring(0, 1).toUpperCase();
            if (UPPER_CASE_PATTERN.matcher(initial).find()) {
                sb.append(initial);
            } else if (CHINESE_PATTERN.matcher(initial).find()) {
                sb = new StringBuilder();
                sb.append(lastName);
            } else if (DIGIT_PATTERN.matcher(initial).find()) {
                sb.append(initial);
            } else {
                sb.append(initial);
            }
        }
        return sb.toString();
    }
}
