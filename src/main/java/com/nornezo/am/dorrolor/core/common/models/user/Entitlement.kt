/*
 * Gives names to the entitlement values that come from JSON. Gson reads and writes each constant
 * by the string in its SerializedName annotation, not by the constant's own name. Renaming a
 * constant does not change the JSON format. Changing an annotation string changes which JSON value
 * maps to that constant.
 */
package com.nornezo.am.dorrolor.core.common.models.user

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class Entitlement {
    /**
     * The annotation string must match the incoming value exactly, including case. Gson turns a
     * string with no match into null rather than throwing.
     */
    @SerializedName("Banking") BANKING,
    @SerializedName("MakerCheckerPayment") MAKER_CHECKER_PAYMENT,
    @SerializedName("PaymentsMobileNative") PAYMENTS_NATIVE_MOBILE,
    @SerializedName("PaymentsMobileNativeProd") PAYMENTS_NATIVE_MOBILE_PROD,
    @SerializedName("CurrencyConversionMobile") CURRENCY_CONVERSION,
    @SerializedName("IDC.Research") IDC_RESEARCH,
    /**
     * The constant name here differs from its JSON name, so search for the annotation string when
     * tracing the JSON value.
     */
    @SerializedName("DorroLorMobileNative") IPB_ONLINE_MOBILE_NATIVE,
    @SerializedName("DocumentsMobileNative") DOCUMENTS,
    @SerializedName("ActionCenter") ACTION_CENTER,
    @SerializedName("I18NMobileNative") I18N_MOBILE_NATIVE,
    @SerializedName("PushNotifications") PUSH_NOTIFICATION,
    @SerializedName("MobileOTP") MOBILE_OTP,
    @SerializedName("ConnectMeMobileProd") CONNECT_ME_MOBILE_PROD,
    @SerializedName("DynamicCashRates") INTEREST_RATE_SHEET,
    @SerializedName("OtpFlowRequired") OTP_FLOW_REQUIRED,
    @SerializedName("PrivacyPolicy") PRIVACY_POLICY_ESIGN,
    @SerializedName("ChangePassV2") CHANGE_PASSWORD_V2,
    @SerializedName("DepositRates") NOTICE_DEPOSIT_RATES,
    @SerializedName("CrossCurrencyOMTRestriction") CROSS_CURRENCY_OMT_RESTRICTION,
    @SerializedName("TradingEquityMobile") TRADING_EQUITY_MOBILE,
    @SerializedName("OnlineTradingMobile") ONLINE_TRADING_MOBILE,
    @SerializedName("OpenBankingConsentMobile") OPEN_BANKING_CONSENT_MOBILE,
    @SerializedName("ProxyVoting") PROXY_VOTING,
    @SerializedName("AccountWireDetailsMobile") WIRE_DETAILS_MOBILE,
    @SerializedName("StrategicContactInfo") STRATEGIC_CONTACT_INFO,
    @SerializedName("PerformanceCoreUIV2") PERFORMANCE_CORE_UI_V2,
    @SerializedName("PerformanceStrategicMobileV1") PERFORMANCE_STRATEGIC_MOBILE,
    /**
     * JSON names keep their own punctuation, such as this underscore, and are not built from the
     * constant name.
     */
    @SerializedName("Paperless_Mobile") DOCUMENT_DELIVERY,
    @SerializedName("MarketAlertMobile") MARKET_ALERT_MOBILE,
    @SerializedName("ScreenerMobile") SCREENER_MOBILE,
    @SerializedName("ScreenerMobileETF") SCREENER_MOBILE_ETF,
    /**
     * A Kotlin identifier cannot contain the dot in this JSON name, so the constant uses an
     * underscore in its place.
     */
    @SerializedName("JPOI_UI_4.0") JPOI_UI_4_0,
    @SerializedName("PMOD") PMOD,
    @SerializedName("TradingEquityOfflineOrdersMobile") TRADING_EQUITY_OFFLINE_ORDERS_MOBILE,
    @SerializedName("TradingEquityLSEMobile") TRADING_EQUITY_LSE_MOBILE,
    @SerializedName("TradingEquityHKSEMobile") TRADING_EQUITY_HKSE_MOBILE,
    @SerializedName("RTPEquityMobile") REAL_TIME_EQUITY_POSITIONS,
    @SerializedName("RTPCashMobile") REAL_TIME_CASH_POSITIONS,
    @SerializedName("TradingEquitySplashPageV2") TRADING_EQUITY_SPLASH_PAGE_V2,
    @SerializedName("InternalQuoteNonPro") INTERNAL_QUOTE_AS_NON_PRO,

    @SerializedName("TradingEquityShowNabInAccountSelector") TRADING_EQUITY_SHOW_NAB_IN_ACCOUNT_SELECTOR,
    @SerializedName("PhoenixPilot") PHOENIX_PILOT,
    @SerializedName("TradingEquityReshuffleResearchSection") TRADING_EQUITY_RESHUFFLE_RESEARCH_SECTION,
    @SerializedName("OMTReportSuspiciousActivity") OMT_REPORT_SUSPICIOUS_ACTIVITY,
    @SerializedName("FXOptinMobile") FX_OPTIN_MOBILE,

    /**
     * Gson matches entries by name, so adding one at any position leaves the mapping of existing
     * JSON values unchanged.
     */
    @SerializedName("ProductExpiryNotif") PRODUCT_EXPIRY_NOTIF
}
