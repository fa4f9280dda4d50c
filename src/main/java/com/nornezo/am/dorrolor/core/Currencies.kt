/*
 * Maps each listed three-letter currency code to two Android resource IDs: a string resource for
 * its display name and a drawable resource for a flag image. The constants carry no behaviour of
 * their own. Callers pick a currency by constant or by its name, then resolve the IDs through
 * Android's Resources (for example getString and getDrawable) with a Context. Constants are
 * declared in alphabetical order of code, so values() and ordinal follow that order. Several codes
 * point at the same drawable, so the image identifies a nation rather than a single currency.
 */
package com.nornezo.am.dorrolor.core

/**
 * currencyName holds a string resource ID, not text, and currencyImageRes holds a drawable
 * resource ID. Both are plain Ints, so the compiler does not check that either is of the expected
 * resource type or that the two belong together. The enum name, reachable through name, is the
 * currency code itself. Calling valueOf with an unlisted code throws IllegalArgumentException
 * rather than returning null.
 */
enum class Currencies (val currencyName: Int, val currencyImageRes: Int) {
    /**
     * First constant, with ordinal 0. Inserting a code anywhere shifts the ordinal of every
     * constant after it. Any code that stores or compares ordinals, or indexes by position in
     * values(), therefore changes meaning when the list is edited.
     */
    AED(R.string.ccy_aed, R.drawable.nation_united_arab_emirates),
    AFN(R.string.ccy_afn, R.drawable.nation_afghanistan),
    AMD(R.string.ccy_amd, R.drawable.nation_armenia),
    ANG(R.string.ccy_ang, R.drawable.nation_curacao),
    AOA(R.string.ccy_aoa, R.drawable.nation_angola),
    ARS(R.string.ccy_ars, R.drawable.nation_argentina),
    AUD(R.string.ccy_aud, R.drawable.nation_australia),
    AWG(R.string.ccy_awg, R.drawable.nation_aruba),
    AZN(R.string.ccy_azn, R.drawable.nation_azerbaijan),
    BAD(R.string.ccy_bad, R.drawable.nation_bosnia_and_herzegovina),
    BBD(R.string.ccy_bbd, R.drawable.nation_barbados),
    BDT(R.string.ccy_bdt, R.drawable.nation_bangladesh),
    BGN(R.string.ccy_bgn, R.drawable.nation_bulgaria),
    BHD(R.string.ccy_bhd, R.drawable.nation_bahrain),
    BIF(R.string.ccy_bif, R.drawable.nation_burundi),
    BMD(R.string.ccy_bmd, R.drawable.nation_bermuda),
    BND(R.string.ccy_bnd, R.drawable.nation_brunei),
    BOB(R.string.ccy_bob, R.drawable.nation_bolivia),
    BRL(R.string.ccy_brl, R.drawable.nation_brazil),
    BSD(R.string.ccy_bsd, R.drawable.nation_bahamas),
    BTN(R.string.ccy_btn, R.drawable.nation_bhutan),
    BWP(R.string.ccy_bwp, R.drawable.nation_botswana),
    BZD(R.string.ccy_bzd, R.drawable.nation_belize),
    CAD(R.string.ccy_cad, R.drawable.nation_canada),
    CDF(R.string.ccy_cdf, R.drawable.nation_democratic_republic_of_congo),
    /**
     * CHE, CHF and CHW all share the Switzerland drawable, and only currencyName tells them apart.
     * A picker that showed flags alone would show three identical images.
     */
    CHE(R.string.ccy_che, R.drawable.nation_switzerland),
    CHF(R.string.ccy_chf, R.drawable.nation_switzerland),
    CHW(R.string.ccy_chw, R.drawable.nation_switzerland),
    /**
     * CLF and CLP share one drawable, as do the pairs CNH/CNY, COP/COU, MXN/MXV, USD/USN and
     * UYI/UYU below. Looking a currency up by currencyImageRes can therefore match more than one
     * constant, and the first match in values() would be the alphabetically earlier code.
     */
    CLF(R.string.ccy_clf, R.drawable.nation_chile),
    CLP(R.string.ccy_clp, R.drawable.nation_chile),
    CNH(R.string.ccy_cnh, R.drawable.nation_china),
    CNY(R.string.ccy_cny, R.drawable.nation_china),
    COP(R.string.ccy_cop, R.drawable.nation_colombia),
    COU(R.string.ccy_cou, R.drawable.nation_colombia),
    CRC(R.string.ccy_crc, R.drawable.nation_costa_rica),
    CUP(R.string.ccy_cup, R.drawable.nation_cuba),
    CVE(R.string.ccy_cve, R.drawable.nation_cape_verde),
    CZK(R.string.ccy_czk, R.drawable.nation_czech_republic),
    DJF(R.string.ccy_djf, R.drawable.nation_djibouti),
    DKK(R.string.ccy_dkk, R.drawable.nation_denmark),
    DOP(R.string.ccy_dop, R.drawable.nation_dominican_republic),
    DZD(R.string.ccy_dzd, R.drawable.nation_algeria),
    EGP(R.string.ccy_egp, R.drawable.nation_egypt),
    ERN(R.string.ccy_ern, R.drawable.nation_eritrea),
    ETB(R.string.ccy_etb, R.drawable.nation_ethiopia),
    /**
     * A single European Union drawable stands for EUR, unlike the neighbouring entries, whose
     * drawable names each refer to one nation.
     */
    EUR(R.string.ccy_eur, R.drawable.nation_european_union),
    FJD(R.string.ccy_fjd, R.drawable.nation_fiji),
    GBP(R.string.ccy_gbp, R.drawable.nation_united_kingdom),
    GEL(R.string.ccy_gel, R.drawable.nation_georgia),
    GHS(R.string.ccy_ghs, R.drawable.nation_ghana),
    GIP(R.string.ccy_gip, R.drawable.nation_gibraltar),
    GMD(R.string.ccy_gmd, R.drawable.nation_gambia),
    GNF(R.string.ccy_gnf, R.drawable.nation_guinea),
    GTQ(R.string.ccy_gtq, R.drawable.nation_guatemala),
    GYD(R.string.ccy_gyd, R.drawable.nation_guyana),
    HKD(R.string.ccy_hkd, R.drawable.nation_hong_kong),
    HNL(R.string.ccy_hnl, R.drawable.nation_honduras),
    HRK(R.string.ccy_hrk, R.drawable.nation_croatia),
    HTG(R.string.ccy_htg, R.drawable.nation_haiti),
    HUF(R.string.ccy_huf, R.drawable.nation_hungary),
    IDR(R.string.ccy_idr, R.drawable.nation_indonesia),
    ILS(R.string.ccy_ils, R.drawable.nation_israel),
    INR(R.string.ccy_inr, R.drawable.nation_india),
    IQD(R.string.ccy_iqd, R.drawable.nation_iraq),
    IRR(R.string.ccy_irr, R.drawable.nation_iran),
    ISK(R.string.ccy_isk, R.drawable.nation_iceland),
    JMD(R.string.ccy_jmd, R.drawable.nation_jamaica),
    JOD(R.string.ccy_jod, R.drawable.nation_jordan),
    JPY(R.string.ccy_jpy, R.drawable.nation_japan),
    KES(R.string.ccy_kes, R.drawable.nation_kenya),
    KGS(R.string.ccy_kgs, R.drawable.nation_kyrgyzstan),
    KHR(R.string.ccy_khr, R.drawable.nation_cambodia),
    KMF(R.string.ccy_kmf, R.drawable.nation_comoros),
    /**
     * KPW and KRW differ by one letter of code and point at different drawables. valueOf matches
     * the name exactly and case-sensitively, so input such as "krw" throws and must be uppercased
     * first.
     */
    KPW(R.string.ccy_kpw, R.drawable.nation_north_korea),
    KRW(R.string.ccy_krw, R.drawable.nation_south_korea),
    KWD(R.string.ccy_kwd, R.drawable.nation_kuwait),
    KYD(R.string.ccy_kyd, R.drawable.nation_cayman_islands),
    KZT(R.string.ccy_kzt, R.drawable.nation_kazakhstan),
    LAK(R.string.ccy_lak, R.drawable.nation_laos),
    LBP(R.string.ccy_lbp, R.drawable.nation_lebanon),
    LKR(R.string.ccy_lkr, R.drawable.nation_sri_lanka),
    LRD(R.string.ccy_lrd, R.drawable.nation_liberia),
    LSL(R.string.ccy_lsl, R.drawable.nation_lesotho),
    LYD(R.string.ccy_lyd, R.drawable.nation_libya),
    MAD(R.string.ccy_mad, R.drawable.nation_morocco),
    MDL(R.string.ccy_mdl, R.drawable.nation_moldova),
    MGA(R.string.ccy_mga, R.drawable.nation_madagascar),
    MKD(R.string.ccy_mkd, R.drawable.nation_republic_of_macedonia),
    MMK(R.string.ccy_mmk, R.drawable.nation_myanmar),
    MNT(R.string.ccy_mnt, R.drawable.nation_mongolia),
    MOP(R.string.ccy_mop, R.drawable.nation_macau),
    MRO(R.string.ccy_mro, R.drawable.nation_mauritania),
    MUR(R.string.ccy_mur, R.drawable.nation_mauritius),
    MVR(R.string.ccy_mvr, R.drawable.nation_maldives),
    MWK(R.string.ccy_mwk, R.drawable.nation_malawi),
    MXN(R.string.ccy_mxn, R.drawable.nation_mexico),
    MXV(R.string.ccy_mxv, R.drawable.nation_mexico),
    MYR(R.string.ccy_myr, R.drawable.nation_malaysia),
    MZN(R.string.ccy_mzn, R.drawable.nation_mozambique),
    NAD(R.string.ccy_nad, R.drawable.nation_namibia),
    NGN(R.string.ccy_ngn, R.drawable.nation_nigeria),
    NIO(R.string.ccy_nio, R.drawable.nation_nicaragua),
    NOK(R.string.ccy_nok, R.drawable.nation_norway),
    NPR(R.string.ccy_npr, R.drawable.nation_nepal),
    NZD(R.string.ccy_nzd, R.drawable.nation_new_zealand),
    OMR(R.string.ccy_omr, R.drawable.nation_oman),
    PAB(R.string.ccy_pab, R.drawable.nation_panama),
    PEN(R.string.ccy_pen, R.drawable.nation_peru),
    PGK(R.string.ccy_pgk, R.drawable.nation_papua_new_guinea),
    PHP(R.string.ccy_php, R.drawable.nation_philippines),
    PKR(R.string.ccy_pkr, R.drawable.nation_pakistan),
    PLN(R.string.ccy_pln, R.drawable.nation_poland),
    PYG(R.string.ccy_pyg, R.drawable.nation_paraguay),
    QAR(R.string.ccy_qar, R.drawable.nation_qatar),
    RON(R.string.ccy_ron, R.drawable.nation_romania),
    RSD(R.string.ccy_rsd, R.drawable.nation_serbia),
    RUB(R.string.ccy_rub, R.drawable.nation_russia),
    RWF(R.string.ccy_rwf, R.drawable.nation_rwanda),
    SAR(R.string.ccy_sar, R.drawable.nation_saudi_arabia),
    SBD(R.string.ccy_sbd, R.drawable.nation_solomon_islands),
    SCR(R.string.ccy_scr, R.drawable.nation_seychelles),
    SDG(R.string.ccy_sdg, R.drawable.nation_sudan),
    SEK(R.string.ccy_sek, R.drawable.nation_sweden),
    SGD(R.string.ccy_sgd, R.drawable.nation_singapore),
    SHP(R.string.ccy_shp, R.drawable.nation_saint_helena),
    SLE(R.string.ccy_sll, R.drawable.nation_sierra_leone),
    SOS(R.string.ccy_sos, R.drawable.nation_somalia),
    SRD(R.string.ccy_srd, R.drawable.nation_suriname),
    SSP(R.string.ccy_ssp, R.drawable.nation_south_sudan),
    STD(R.string.ccy_std, R.drawable.nation_sao_tome_and_prince),
    SVC(R.string.ccy_svc, R.drawable.nation_el_salvador),
    SYP(R.string.ccy_syp, R.drawable.nation_syria),
    SZL(R.string.ccy_szl, R.drawable.nation_eswatini),
    THB(R.string.ccy_thb, R.drawable.nation_thailand),
    TJS(R.string.ccy_tjs, R.drawable.nation_tajikistan),
    TMT(R.string.ccy_tmt, R.drawable.nation_turkmenistan),
    TND(R.string.ccy_tnd, R.drawable.nation_tunisia),
    TOP(R.string.ccy_top, R.drawable.nation_tonga),
    TRY(R.string.ccy_try, R.drawable.nation_turkey),
    TTD(R.string.ccy_ttd, R.drawable.nation_trinidad_and_tobago),
    TWD(R.string.ccy_twd, R.drawable.nation_taiwan),
    TZS(R.string.ccy_tzs, R.drawable.nation_tanzania),
    UAH(R.string.ccy_uah, R.drawable.nation_ukraine),
    UGX(R.string.ccy_ugx, R.drawable.nation_uganda),
    /**
     * USD sits before USN because the list stays in alphabetical order. values() returns them in
     * that order, and any list built from it without sorting shows them that way.
     */
    USD(R.string.ccy_usd, R.drawable.nation_united_states),
    USN(R.string.ccy_usn, R.drawable.nation_united_states),
    UYI(R.string.ccy_uyi, R.drawable.nation_uruguay),
    UYU(R.string.ccy_uyu, R.drawable.nation_uruguay),
    UZS(R.string.ccy_uzs, R.drawable.nation_uzbekistan),
    VEF(R.string.ccy_vef, R.drawable.nation_venezuela),
    VND(R.string.ccy_vnd, R.drawable.nation_vietnam),
    VUV(R.string.ccy_vuv, R.drawable.nation_vanuatu),
    YER(R.string.ccy_yer, R.drawable.nation_yemen),
    ZAR(R.string.ccy_zar, R.drawable.nation_south_africa),
    ZMW(R.string.ccy_zmw, R.drawable.nation_zambia),
    /**
     * The semicolon ends the constant list. A property or method added to the enum must come after
     * it, and a new constant must go before it, in its alphabetical place if the ordering is to be
     * kept.
     */
    ZWL(R.string.ccy_zwl, R.drawable.nation_zimbabwe);
}
