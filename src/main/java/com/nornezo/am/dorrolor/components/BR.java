/*
 * Gives each bindable property name an int id, numbered from 0 in case-sensitive name order, so
 * that each id is its name's position in the sorted list. DataBinderMapperImpl uses 24 of these
 * fields as keys when it turns an id back into its name.
 */
package com.nornezo.am.dorrolor.components;

/**
 * The fields are compile-time constants, so Java copies their values into every class that reads
 * them. A changed id reaches such classes only when they are rebuilt.
 */
public class BR
{
    /**
     * 0 is the id the data binding library uses for a change to every property at once. '_' sorts
     * before the lowercase initials of all the other names, so it takes the first slot.
     */
    public static final int _all = 0;
    /**
     * Ids run from 1 to 175 with no gaps. Adding a name in its sorted place would move every later
     * id up by one.
     */
    public static final int account = 1;
    public static final int accountGroup = 2;
    public static final int accountId = 3;
    public static final int accountInfo = 4;
    public static final int accountName = 5;
    public static final int accountsStatus = 6;
    public static final int actionButtonsStatus = 7;
    public static final int additionalInfoForQuantity = 8;
    /**
     * One of the 24 names DataBinderMapperImpl can turn back into a string. convertBrIdToString
     * gives null for ids missing from that table, such as account (1).
     */
    public static final int alertParams = 9;
    public static final int allocation = 10;
    public static final int allocationStatus = 11;
    public static final int amendExistingOrder = 12;
    public static final int assetClassStatus = 13;
    public static final int backgroundColor = 14;
    public static final int baseCcy = 15;
    public static final int beneficiaryBank = 16;
    public static final int beneficiaryData = 17;
    public static final int beneficiaryDetails = 18;
    public static final int beneficiaryDetailsCompanion = 19;
    public static final int beneficiaryParams = 20;
    public static final int buttonLoading = 21;
    public static final int cardTitle = 22;
    public static final int chartLayout = 23;
    public static final int consentViewModel = 24;
    public static final int contactDetailsListener = 25;
    public static final int content = 26;
    /**
     * context (27) follows content (26) because, after the shared "conte", x sorts after n.
     */
    public static final int context = 27;
    public static final int count = 28;
    public static final int currency = 29;
    public static final int currencyTileStatus = 30;
    public static final int currentState = 31;
    public static final int data = 32;
    public static final int dateRange = 33;
    public static final int dateTimeMessage = 34;
    public static final int deviceTypeTitle = 35;
    public static final int deviceTypeValue = 36;
    public static final int disableSellOrder = 37;
    public static final int disclaimerViewModel = 38;
    public static final int displayAmountOrQuantity = 39;
    public static final int displayCcy = 40;
    public static final int displayColor = 41;
    public static final int docuSignViewModel = 42;
    public static final int editable = 43;
    public static final int eligibleUser = 44;
    public static final int emailListener = 45;
    public static final int expanded = 46;
    public static final int extraRightPaddingForLabel = 47;
    public static final int filterViewModel = 48;
    public static final int focusLineVisible = 49;
    public static final int formViewModel = 50;
    public static final int formatDate = 51;
    public static final int formattedGTD = 52;
    public static final int fxServicesLoading = 53;
    public static final int hasAlerts = 54;
    public static final int hasExtraRightPadding = 55;
    public static final int hasPreferences = 56;
    public static final int hasTitle = 57;
    public static final int header = 58;
    public static final int headerRow = 59;
    public static final int headers = 60;
    /**
     * holdingStatus (61) and holdingsStatus (62) differ by one letter and are separate properties
     * with separate ids.
     */
    public static final int holdingStatus = 61;
    public static final int holdingsStatus = 62;
    public static final int inputConfig = 63;
    public static final int instructions = 64;
    public static final int investmentMaterialViewModel = 65;
    public static final int isCollapsed = 66;
    public static final int isExclusionsApplied = 67;
    /**
     * Distinct from expanded (46) and from isCollapsed (66). Each name is its own property, and
     * none stands for another.
     */
    public static final int isExpanded = 68;
    public static final int isLoading = 69;
    public static final int isRefreshAllowed = 70;
    public static final int isRefreshViewVisible = 71;
    public static final int isStock = 72;
    public static final int isSubmitActionVisible = 73;
    public static final int isVisible = 74;
    public static final int item = 75;
    public static final int itemData = 76;
    public static final int itemRow = 77;
    public static final int itemText = 78;
    public static final int keyMetric = 79;
    public static final int landingViewModel = 80;
    public static final int lastUpdateDate = 81;
    public static final int lineColour = 82;
    public static final int listHasSeeMoreLink = 83;
    public static final int listItem = 84;
    public static final int listener = 85;
    public static final int lotSize = 86;
    public static final int message = 87;
    public static final int model = 88;
    public static final int noResults = 89;
    public static final int notificationChannel = 90;
    public static final int offlineOrder = 91;
    public static final int onClickListener = 92;
    public static final int orderData = 93;
    public static final int orderDetailDateTime = 94;
    public static final int orderItem = 95;
    public static final int orderTicket = 96;
    public static final int orderValidationResponse = 97;
    public static final int overview = 98;
    public static final int overviewTileUiState = 99;
    public static final int overviewTileViewModel = 100;
    public static final int overviewViewModel = 101;
    public static final int pagingState = 102;
    public static final int parentViewModel = 103;
    public static final int partyInfoItem = 104;
    public static final int paymentHistoryEntry = 105;
    public static final int paymentParameters = 106;
    public static final int phoneNumberListener = 107;
    public static final int pickerViewModel = 108;
    public static final int pickerWheelItems = 109;
    public static final int position = 110;
    public static final int priceDeviationErrorMessage = 111;
    public static final int priceInfo = 112;
    public static final int prop = 113;
    public static final int quoteInfo = 114;
    /**
     * regularButtonEnabled, regularButtonLoading and regularButtonText (115 to 117) are all in
     * DataBinderMapperImpl's name table.
     */
    public static final int regularButtonEnabled = 115;
    public static final int regularButtonLoading = 116;
    public static final int regularButtonText = 117;
    public static final int requestInfo = 118;
    public static final int resultCoverageCount = 119;
    public static final int resultTypeView = 120;
    public static final int resultViewModel = 121;
    public static final int row = 122;
    public static final int saveScreenerViewModel = 123;
    public static final int screenerLandingPageViewModel = 124;
    public static final int searchViewHasText = 125;
    public static final int selectAccountViewModel = 126;
    public static final int selected = 127;
    public static final int selectedAccount = 128;
    public static final int selectedAccounts = 129;
    public static final int selectedItemByName = 130;
    public static final int selectedItemByPosition = 131;
    public static final int selectedView = 132;
    public static final int selectedViewIsLoading = 133;
    public static final int selectionItem = 134;
    public static final int settlementCurrency = 135;
    public static final int shares = 136;
    public static final int shouldCurrencyBeHidden = 137;
    public static final int showAdditionalInfoErrorColour = 138;
    public static final int showArrow = 139;
    public static final int showCredit = 140;
    public static final int showDefaultInfo = 141;
    public static final int showExpandButton = 142;
    public static final int showFeedbackBanner = 143;
    public static final int showFiveLabels = 144;
    public static final int showFooterContainer = 145;
    public static final int showHoldings = 146;
    public static final int showList = 147;
    public static final int showNoDataTile = 148;
    public static final int showPrefix = 149;
    public static final int showReloadErrorView = 150;
    public static final int showTilde = 151;
    public static final int showTransactionTypes = 152;
    /**
     * state (153) precedes status (154) because, after the shared "stat", e sorts before u.
     */
    public static final int state = 153;
    public static final int status = 154;
    public static final int summary = 155;
    public static final int thirdPartyProvider = 156;
    public static final int ticker = 157;
    public static final int timeInForce = 158;
    public static final int timezone = 159;
    public static final int tooltipText = 160;
    public static final int tradeEnablementViewModel = 161;
    public static final int transaction = 162;
    public static final int transactionDetail = 163;
    public static final int transactionTileStatus = 164;
    public static final int transferTileStatus = 165;
    public static final int trustedDeviceItem = 166;
    public static final int uiInfo = 167;
    public static final int uiState = 168;
    public static final int ukrndLabel = 169;
    /**
     * viewModel (170), viewVisible (171) and viewmodel (172) follow ASCII order, where uppercase M
     * and V sort before lowercase m. viewModel and viewmodel are therefore two different ids.
     */
    public static final int viewModel = 170;
    public static final int viewVisible = 171;
    public static final int viewmodel = 172;
    /**
     * The two webView listener names differ only in the case of the C, which gives them ids 173
     * and 174.
     */
    public static final int webViewClickListener = 173;
    public static final int webViewclickListener = 174;
    /**
     * The last id, 175, makes 176 names in all. DataBinderMapperImpl's name table holds 24 of
     * them.
     */
    public static final int yourSavedScreensViewModel = 175;
}
