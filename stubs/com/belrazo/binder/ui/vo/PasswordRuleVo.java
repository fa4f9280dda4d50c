/*
 * Stand-in for the vendor UI framework's password rule value object (vendor library, can't be had).
 */
package com.belrazo.binder.ui.vo;

public class PasswordRuleVo {
    private final String ruleName;
    private final int ruleNum;
    private final String ruleDesc;
    private boolean matched;

    public PasswordRuleVo(String ruleName, int ruleNum) {
        this(ruleName, ruleNum, null);
    }

    public PasswordRuleVo(String ruleName, int ruleNum, String ruleDesc) {
        this.ruleName = ruleName;
        this.ruleNum = ruleNum;
        this.ruleDesc = ruleDesc;
    }

    public String getRuleName() { return ruleName; }

    public int getRuleNum() { return ruleNum; }

    public String getRuleDesc() { return ruleDesc; }

    public boolean isMatched() { return matched; }

    public void setMatched(boolean matched) { this.matched = matched; }
}
