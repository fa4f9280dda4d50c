/*
 * Lists password rules as rows, each a PasswordRuleVo carrying a rule name, a count and a matched
 * flag, shown with a check or error icon and a localized rule sentence. updatePassword re-checks
 * every rule against a candidate password and stores each outcome on the rule objects. It then
 * refreshes the list and reports whether all rules pass. Rules come in through setPasswordRuleVos,
 * which keeps the given list itself, so later changes to that list show up here.
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.vo.PasswordRuleVo;
import com.belrazo.mepsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * adapter of the password rule list
 */
public class PasswordRuleAdapter extends BaseAdapter {
    private Context context;
    private List<PasswordRuleVo> ruleVos = new ArrayList<>();

    public PasswordRuleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ruleVos.size();
    }

    @Override
    public Object getItem(int position) {
        return ruleVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses row views through ViewHolder tags, then colors and sets the icon from the matched
     * flag and picks the sentence by rule name; any name other than the five handled ones gives an
     * empty sentence.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PasswordRuleVo vo = ruleVos.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_password_rule_item, null);
            holder = new ViewHolder();
            holder.indicator = (ImageView) convertView.findViewById(R.id.password_rule_indicator);
            holder.text = (TextView) convertView.findViewById(R.id.password_rule_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (vo.isMatched()) {
            holder.text.setTextColor(ApplicationDelegate.getColor(R.color.password_rule_right));
            holder.indicator.setImageResource(R.drawable.ic_checkmark_green);
        } else {
            holder.text.setTextColor(ApplicationDelegate.getColor(R.color.transaction_neutral_border));
            holder.indicator.setImageResource(R.drawable.ic_password_rule_error);
        }

        String text = "";
        if (vo.getRuleName().equals("character")) {
            text = ApplicationDelegate.getString(R.string.Use_x_or_more_characters, vo.getRuleNum());
        } else if (vo.getRuleName().equals("lowercase")) {
            // Counts above 1 use the plural string; a count of 1 or less uses the singular one.
            if (vo.getRuleNum() > 1) {
                text = ApplicationDelegate.getString(R.string.At_least_x_lower_cases, vo.getRuleNum());
            } else {
                text = ApplicationDelegate.getString(R.string.At_least_x_lower_case, vo.getRuleNum());
            }
        } else if (vo.getRuleName().equals("uppercase")) {
            if (vo.getRuleNum() > 1) {
                text = ApplicationDelegate.getString(R.string.At_least_x_upper_cases, vo.getRuleNum());
            } else {
                text = ApplicationDelegate.getString(R.string.At_least_x_upper_case, vo.getRuleNum());
            }
        } else if (vo.getRuleName().equals("digit")) {
            if (vo.getRuleNum() > 1) {
                text = ApplicationDelegate.getString(R.string.At_least_x_numeric_characters, vo.getRuleNum());
            } else {
                text = ApplicationDelegate.getString(R.string.At_least_x_numeric_character, vo.getRuleNum());
            }
        } else if (vo.getRuleName().equals("special")) {
            if (vo.getRuleNum() > 1) {
                text = ApplicationDelegate.getString(R.string.At_least_x_special_characters, vo.getRuleNum());
            } else {
                text = ApplicationDelegate.getString(R.string.At_least_x_special_character, vo.getRuleNum());
            }
        }
        holder.text.setText(text);

        return convertView;
    }

    class ViewHolder {
        TextView text;
        ImageView indicator;
    }

    /**
     * Returns true only when every rule matched; an empty rule list returns true, since 0 passed
     * equals size 0.
     */
    public boolean updatePassword(String password) {
        int rulesPassed = 0;
        Pattern pattern;
        Matcher m;
        for (PasswordRuleVo vo:ruleVos) {
            if (vo.getRuleName().equals("character")) {
                // Length rule: passes when the password has at least ruleNum characters; a null or
                // empty password never passes.
                if (TextUtils.isEmpty(password)) {
                    vo.setMatched(false);
                } else {
                    vo.setMatched(password.length() >= vo.getRuleNum());
                }
            }
            if (vo.getRuleName().equals("lowercase")) {
                // Each counted letter may be followed by other characters, so with n = 2 both "ab1"
                // and "a1b" match. The same holds for uppercase, digit and special.
                pattern = Pattern.compile("(?:[a-z][^a-z]*){" + vo.getRuleNum() + "}");
                // find() searches anywhere in the password, so a count of 0 matches the empty
                // string and always passes, and "aB1c" with n = 2 passes because "B1" is skipped
                // between the two letters.
                m = pattern.matcher(password);
                vo.setMatched(m.find());
            }
            if (vo.getRuleName().equals("uppercase")) {
                pattern = Pattern.compile("(?:[A-Z][^A-Z]*){" + vo.getRuleNum() + "}");
                m = pattern.matcher(password);
                vo.setMatched(m.find());
            }
            if (vo.getRuleName().equals("digit")) {
                pattern = Pattern.compile("(?:[0-9][^0-9]*){" + vo.getRuleNum() + "}");
                m = pattern.matcher(password);
                vo.setMatched(m.find());
            }
            if (vo.getRuleName().equals("special")) {
                // Escapes description characters so they stay literal inside a character class.
                // Backslashes are doubled first, so the backslashes added next aren't doubled
                // again. With "!-@" the class becomes [!\-@], the three characters rather than a
                // range. & is escaped because && means intersection inside Java classes.
                String desc = vo.getRuleDesc().replace("\\", "\\\\");
                if (!TextUtils.isEmpty(desc)) {
                    if (desc.contains("[")) {
                        desc = desc.replace("[", "\\[");
                    }
                    if (desc.contains("]")) {
                        desc = desc.replace("]", "\\]");
                    }
                    desc = desc.replace("-", "\\-").replace("^", "\\^").replace("&", "\\&");
                }
                // Same counting pattern as the other rules, with the class built from the escaped
                // description and its negation filling the space between matches.
                pattern = Pattern.compile("(?:[" + desc + "][^" + desc + "]*){" + vo.getRuleNum() + "}");
                m = pattern.matcher(password);
                vo.setMatched(m.find());
            }
            if (vo.isMatched()) {
                rulesPassed++;
            }
        }
        // Redraws rows so each indicator and text color reflects the new matched flags.
        notifyDataSetChanged();
        return rulesPassed == ruleVos.size();
    }

    public List<PasswordRuleVo> getPasswordRuleVos() {
        return ruleVos;
    }

    /**
     * Stores the list without notifying, so rows refresh only on a later notifyDataSetChanged,
     * such as the one in updatePassword.
     */
    public void setPasswordRuleVos(List<PasswordRuleVo> ruleVos) {
        this.ruleVos = ruleVos;
    }
}
