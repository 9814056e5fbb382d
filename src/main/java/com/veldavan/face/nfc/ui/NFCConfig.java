/*
 * Keeps display settings as plain strings that are set one at a time and read back later, with no
 * logic between the two beyond conversion of colors. Color entries are stored as text and turned
 * into an int only when read: each color getter hands the stored string, a Context and the
 * caller's fallback int to ResourceUtil.getIntColor and returns whatever that produces. Image
 * entries come in Base64 and Path pairs whose getters return the stored text untouched, so
 * deciding which half of a pair to use and how to load it is left to the caller. Setters never
 * check their input, so a bad color string only shows up when its getter runs.
 */
package com.veldavan.face.nfc.ui;

import android.content.Context;

import com.veldavan.face.utils.ResourceUtil;

/**
 * No constructor is declared, so a fresh instance has every field null until its setter is called.
 * State is per instance only, and nothing is cached, so a setter call affects the very next getter
 * call on the same object.
 */
public class NFCConfig {
    /**
     * Base64 and Path fields form independent pairs; either, both or neither may be set, and
     * nothing here makes them exclusive or prefers one over the other.
     */
    private String animFingerBase64;
    private String animFingerPath;
    private String animIDCardBase64;
    private String animIDCardPath;
    private String animPassportBase64;
    private String animPassportPath;
    /**
     * Color fields hold raw text in whatever form ResourceUtil.getIntColor accepts; this class
     * never parses them itself.
     */
    private String animSignDarkColor;
    private String animSignLightColor;
    private String birthdayColor;
    private String birthdayHintColor;
    private String birthdayValueColor;
    /**
     * Like the other image pairs, the icon may be supplied inline as Base64 text, as a path, or
     * both; both setters are public and independent.
     */
    private String chooseIconBase64;
    private String chooseIconPath;
    private String configExitIconBase64;
    private String configExitIconPath;
    private String configTitleColor;
    /**
     * The date picker colors are seven separate strings; none is derived from another, so setting
     * one leaves the rest at null.
     */
    private String datePickerBgColor;
    private String datePickerCancelColor;
    private String datePickerConfirmColor;
    private String datePickerDefaultColor;
    private String datePickerDividerColor;
    private String datePickerLineColor;
    private String datePickerSelectedColor;
    /**
     * Each dialog group keeps its title, message and button colors apart, so a partly configured
     * dialog resolves the unset entries through the fallback the caller passes to the getter.
     */
    private String dialogConfigErrConfirmColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrTitleColor;
    private String dialogNFCPermissionCancelColor;
    private String dialogNFCPermissionConfirmColor;
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionTitleColor;
    /**
     * This read-permission group mirrors the permission group above field for field but is stored
     * separately; setting one group does not fill in the other.
     */
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionTitleColor;
    private String loadingTxtColor;
    /**
     * Enabled and disabled button states are four distinct strings; setting only the enabled pair
     * leaves the disabled pair null rather than copying it.
     */
    private String nextBtnDisableBgColor;
    private String nextBtnDisableTxtColor;
    private String nextBtnEnableBgColor;
    private String nextBtnEnableTxtColor;
    private String passportHintColor;
    private String passportNoColor;
    private String passportNoValueColor;
    /**
     * Phone background and frame colors are independent of each other and of every other field.
     */
    private String phoneBgColor;
    private String phoneFrameColor;
    private String readBackIconBase64;
    private String readBackIconPath;
    private String readBtnBgColor;
    private String readBtnTxtColor;
    /**
     * Read dialog colors and icons are spread over several fields; the success and error icons
     * each have their own Base64 and Path pair.
     */
    private String readDialogBgColor;
    private String readDialogBtnBgColor;
    private String readDialogBtnTxtColor;
    private String readDialogErrIconBase64;
    private String readDialogErrIconPath;
    private String readDialogHintColor;
    private String readDialogMsgColor;
    private String readDialogReadingMsgColor;
    private String readDialogSuccessIconBase64;
    private String readDialogSuccessIconPath;
    private String readDialogSuccessMsgColor;
    private String readDialogTitleColor;
    private String readExitIconBase64;
    private String readExitIconPath;
    private String readHintColor;
    private String readTitleColor;
    /**
     * The reading background follows the same Base64 and Path pairing as the icons, returned as
     * text and never decoded here.
     */
    private String readingAnimBgBase64;
    private String readingAnimBgPath;
    private String validityColor;
    private String validityHintColor;
    private String validityValueColor;
    /**
     * Last of the image pairs; like the others, both halves start as null.
     */
    private String verifyLoadingBase64;
    private String verifyLoadingPath;

    /**
     * Image getters return the stored reference as is, which is null if the setter was never
     * called or was called with null; the text is not decoded or checked for being Base64.
     */
    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    /**
     * Color getters resolve on every call rather than once, so the result reflects the string
     * stored at call time. The def argument is passed straight through, so what comes back for a
     * null or unreadable string is decided by ResourceUtil.getIntColor, not by this class.
     */
    public int getAnimSignDarkColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, animSignDarkColor, def);
    }

    public int getAnimSignLightColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, animSignLightColor, def);
    }

    /**
     * The birthday label, hint and value colors are looked up separately; a caller wanting one
     * color for all three must set all three or pass the same def each time.
     */
    public int getBirthdayColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, birthdayColor, def);
    }

    public int getBirthdayHintColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, birthdayHintColor, def);
    }

    public int getBirthdayValueColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, birthdayValueColor, def);
    }

    /**
     * Returns the inline form of the icon; a caller that also reads getChooseIconPath must choose
     * between them itself.
     */
    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    /**
     * Same pattern as every color getter: the stored string, the Context and the fallback go to
     * ResourceUtil.getIntColor in that order.
     */
    public int getConfigTitleColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, configTitleColor, def);
    }

    /**
     * For example, after setDatePickerBgColor(s), a call getDatePickerBgColor(ctx, d) passes s,
     * ctx and d along and returns the int it gets back.
     */
    public int getDatePickerBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerBgColor, def);
    }

    public int getDatePickerCancelColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerCancelColor, def);
    }

    public int getDatePickerConfirmColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerConfirmColor, def);
    }

    public int getDatePickerDefaultColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerDefaultColor, def);
    }

    public int getDatePickerDividerColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerDividerColor, def);
    }

    public int getDatePickerLineColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerLineColor, def);
    }

    public int getDatePickerSelectedColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, datePickerSelectedColor, def);
    }

    /**
     * Needs a Context on each call because the conversion is delegated with the Context rather
     * than done once at set time.
     */
    public int getDialogConfigErrConfirmColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogConfigErrConfirmColor, def);
    }

    public int getDialogConfigErrMsgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogConfigErrMsgColor, def);
    }

    public int getDialogConfigErrTitleColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogConfigErrTitleColor, def);
    }

    /**
     * Reads the permission dialog cancel color; the read-permission variant further down uses a
     * different field.
     */
    public int getDialogNFCPermissionCancelColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionCancelColor, def);
    }

    public int getDialogNFCPermissionConfirmColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionConfirmColor, def);
    }

    public int getDialogNFCPermissionMsgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionMsgColor, def);
    }

    public int getDialogNFCPermissionTitleColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionTitleColor, def);
    }

    /**
     * Reads from the read-permission group only, never from the permission group above.
     */
    public int getDialogNFCReadPermissionCancelColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionCancelColor, def);
    }

    public int getDialogNFCReadPermissionConfirmColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionConfirmColor, def);
    }

    public int getDialogNFCReadPermissionMsgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionMsgColor, def);
    }

    public int getDialogNFCReadPermissionTitleColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionTitleColor, def);
    }

    public int getLoadingTxtColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, loadingTxtColor, def);
    }

    /**
     * The disabled background is looked up on its own; nothing here falls back to the enabled
     * background.
     */
    public int getNextBtnDisableBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, nextBtnDisableBgColor, def);
    }

    public int getNextBtnDisableTxtColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, nextBtnDisableTxtColor, def);
    }

    public int getNextBtnEnableBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, nextBtnEnableBgColor, def);
    }

    public int getNextBtnEnableTxtColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, nextBtnEnableTxtColor, def);
    }

    /**
     * Passport hint, number label and number value colors each resolve independently through
     * ResourceUtil.getIntColor.
     */
    public int getPassportHintColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, passportHintColor, def);
    }

    public int getPassportNoColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, passportNoColor, def);
    }

    public int getPassportNoValueColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, passportNoValueColor, def);
    }

    /**
     * Phone background color, resolved on demand with the caller's fallback.
     */
    public int getPhoneBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, phoneBgColor, def);
    }

    public int getPhoneFrameColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, phoneFrameColor, def);
    }

    /**
     * Inline form of the back icon, returned exactly as stored.
     */
    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    /**
     * Read button background; its text color has a separate getter below.
     */
    public int getReadBtnBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readBtnBgColor, def);
    }

    public int getReadBtnTxtColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readBtnTxtColor, def);
    }

    /**
     * Read dialog background, resolved through ResourceUtil.getIntColor like every other color.
     */
    public int getReadDialogBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogBgColor, def);
    }

    public int getReadDialogBtnBgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogBtnBgColor, def);
    }

    public int getReadDialogBtnTxtColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogBtnTxtColor, def);
    }

    /**
     * Error icon for the read dialog as inline text; null unless its setter was called with a
     * value.
     */
    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    /**
     * Hint, message and reading-message colors of the read dialog are three separate lookups.
     */
    public int getReadDialogHintColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogHintColor, def);
    }

    public int getReadDialogMsgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogMsgColor, def);
    }

    public int getReadDialogReadingMsgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogReadingMsgColor, def);
    }

    /**
     * Success icon counterpart of the error icon pair above, equally unvalidated.
     */
    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    /**
     * The success message has its own color entry, distinct from the general message color.
     */
    public int getReadDialogSuccessMsgColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogSuccessMsgColor, def);
    }

    public int getReadDialogTitleColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readDialogTitleColor, def);
    }

    /**
     * Inline exit icon for the read screen; the exit icon for the settings screen is a different
     * pair.
     */
    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    /**
     * Resolves the read hint color on each call using the caller's fallback.
     */
    public int getReadHintColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readHintColor, def);
    }

    public int getReadTitleColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, readTitleColor, def);
    }

    /**
     * Background for the reading animation as inline text, not decoded here.
     */
    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    /**
     * Validity label, hint and value colors are looked up one by one, mirroring the birthday
     * group.
     */
    public int getValidityColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, validityColor, def);
    }

    public int getValidityHintColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, validityHintColor, def);
    }

    public int getValidityValueColor(Context context, int def) {
        return ResourceUtil.getIntColor(context, validityValueColor, def);
    }

    /**
     * Inline loading image, returned untouched.
     */
    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    /**
     * Path form of the loading image; null if never set.
     */
    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    /**
     * Setters store the given reference with no check, so passing null puts the field back in its
     * initial state, and passing an empty string is stored as is.
     */
    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    /**
     * Color setters do not parse the string; a value ResourceUtil.getIntColor cannot handle is
     * accepted here and only matters at the next getter call.
     */
    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    /**
     * Setting the same field twice keeps only the last value; there is no merging or history.
     */
    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    /**
     * Setting the Base64 half of a pair leaves the Path half unchanged, so both may end up set at
     * once.
     */
    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    /**
     * Takes effect on the next getConfigTitleColor call, since nothing is cached.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    /**
     * One of seven date picker colors, each needing its own call to be configured.
     */
    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    /**
     * Configuration-error dialog colors are set one by one, with no shared default.
     */
    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    /**
     * Writes only the permission dialog group; the read-permission group keeps its own value.
     */
    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    /**
     * Writes only the read-permission dialog group.
     */
    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * Disabled-state entries have to be set explicitly; the enabled setters below do not touch
     * them.
     */
    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    /**
     * Enabled-state entries, independent of the disabled ones above.
     */
    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    /**
     * Passport color setters store text exactly as given.
     */
    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    /**
     * Phone background and frame are configured separately.
     */
    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    /**
     * Stores the inline back icon without decoding or checking it.
     */
    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    /**
     * Read button colors, stored unparsed.
     */
    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    /**
     * Read dialog background, stored as raw text.
     */
    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    /**
     * Error icon halves can be set independently of each other.
     */
    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    /**
     * Read dialog text colors, each stored as given.
     */
    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    /**
     * Success icon halves follow the same independent pairing.
     */
    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    /**
     * Success message color, separate from the general message color.
     */
    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    /**
     * Exit icon for the read screen; does not affect the settings exit icon pair.
     */
    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    /**
     * Read screen hint and title colors are stored without validation.
     */
    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    /**
     * Inline reading background, stored as given.
     */
    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    /**
     * Validity colors, stored unparsed like the birthday group.
     */
    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    /**
     * Inline loading image; setting it does not clear the path form.
     */
    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }

    /**
     * Last setter; like the others it just replaces the field, so a later call overwrites an
     * earlier one.
     */
    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }
}
