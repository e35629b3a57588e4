/*
 * Values are stored in one private preferences file. Each string value is written through the
 * shared put and read through the shared get under a literal key. The move relation is the only
 * int, kept under MOVE_RELATION. Every write uses commit, which writes synchronously, so a get
 * right after a put sees the new value. All callers share the one static handle, and a call made
 * before initCache finds it null and throws a NullPointerException.
 */
package com.telralor.core.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and profile, kept in SharedPreferences so they outlive the process.
 * initCache must run before any get or put. A getter gives null where nothing is stored, and
 * getMoveRelation gives -1.
 */
public class NKCCache {

    /**
     * Name of the preferences file. Renaming it leaves the values stored under the old name
     * unread.
     */
    private static final String CACHE_NAME = "NKCCache";
    /**
     * Key of the one int value. Each string field instead uses the same literal in its put and its
     * get, so a typo in either half makes the getter give null.
     */
    private static final String MOVE_RELATION = "MoveRelation";

    /**
     * Null until initCache runs. It is static so that every caller reads and writes the same file.
     */
    private static SharedPreferences preferences = null;

    public static void initCache(Context context) {
        // The application context is taken so that the static field never keeps a short-lived
        // context, such as an activity, alive. Calling initCache again only replaces the handle
        // with one on the same file.
        preferences = context.getApplicationContext().getSharedPreferences(CACHE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Drops every stored value, the session and the profile alike.
     */
    public static void clear() {
        // After this, every string getter gives null and getMoveRelation gives -1, until new
        // values are put.
        preferences.edit().clear().commit();
    }

    private static void put(String key, String value) {
        // A null value removes the key, so the matching getter gives null again. The credit test
        // relies on this with putMedNumber(null).
        preferences.edit().putString(key, value).commit();
    }

    private static String get(String key) {
        // Null is the default for a key that was never stored or has been removed.
        return preferences.getString(key, null);
    }

    public static void putUserId(String userId) {
        put("UserId", userId);
    }

    public static String getUserId() {
        return get("UserId");
    }

    public static void putToken(String token) {
        put("Token", token);
    }

    public static String getToken() {
        // The tests read this token and append to it to make the backend refuse it.
        return get("Token");
    }

    public static void putSigningKey(String signingKey) {
        put("SigningKey", signingKey);
    }

    public static String getSigningKey() {
        return get("SigningKey");
    }

    public static void putUserName(String userName) {
        put("UserName", userName);
    }

    public static String getUserName() {
        return get("UserName");
    }

    public static void putName(String name) {
        put("Name", name);
    }

    public static String getName() {
        return get("Name");
    }

    public static void putGenderCode(String genderCode) {
        put("GenderCode", genderCode);
    }

    public static String getGenderCode() {
        return get("GenderCode");
    }

    public static void putGender(String gender) {
        put("Gender", gender);
    }

    public static String getGender() {
        return get("Gender");
    }

    public static void putNationCode(String nationCode) {
        put("NationCode", nationCode);
    }

    public static String getNationCode() {
        return get("NationCode");
    }

    public static void putNation(String nation) {
        put("Nation", nation);
    }

    public static String getNation() {
        return get("Nation");
    }

    public static void putPaperType(String paperType) {
        put("PaperType", paperType);
    }

    public static String getPaperType() {
        return get("PaperType");
    }

    public static void putPaperName(String paperName) {
        put("PaperName", paperName);
    }

    public static String getPaperName() {
        return get("PaperName");
    }

    public static void putPaperNumber(String paperNumber) {
        put("PaperNumber", paperNumber);
    }

    public static String getPaperNumber() {
        return get("PaperNumber");
    }

    public static void putMedCode(String medCode) {
        put("MedCode", medCode);
    }

    public static String getMedCode() {
        return get("MedCode");
    }

    public static void putMedName(String medName) {
        put("MedName", medName);
    }

    public static String getMedName() {
        return get("MedName");
    }

    /**
     * An empty string is stored as it is and read back as empty, not null. The home tests use ""
     * to make the screen treat the user as having no card.
     */
    public static void putMedNumber(String medNumber) {
        put("MedNumber", medNumber);
    }

    public static String getMedNumber() {
        return get("MedNumber");
    }

    public static void putMedInsurCode(String medInsurCode) {
        put("MedInsurCode", medInsurCode);
    }

    public static String getMedInsurCode() {
        return get("MedInsurCode");
    }

    public static void putMedInsurName(String medInsurName) {
        put("MedInsurName", medInsurName);
    }

    public static String getMedInsurName() {
        return get("MedInsurName");
    }

    public static void putMedInsurNumber(String medInsurNumber) {
        put("MedInsurNumber", medInsurNumber);
    }

    public static String getMedInsurNumber() {
        return get("MedInsurNumber");
    }

    public static void putPhoneNo(String phoneNo) {
        put("PhoneNo", phoneNo);
    }

    public static String getPhoneNo() {
        return get("PhoneNo");
    }

    public static void putEmail(String email) {
        put("Email", email);
    }

    public static String getEmail() {
        return get("Email");
    }

    public static void putAddress(String address) {
        put("Address", address);
    }

    public static String getAddress() {
        return get("Address");
    }

    public static void putBorn(String born) {
        put("Born", born);
    }

    public static String getBorn() {
        return get("Born");
    }

    public static void putSignUpDate(String signUpDate) {
        put("SignUpDate", signUpDate);
    }

    public static String getSignUpDate() {
        return get("SignUpDate");
    }

    public static void putDestroyDate(String destroyDate) {
        put("DestroyDate", destroyDate);
    }

    public static String getDestroyDate() {
        return get("DestroyDate");
    }

    public static void putMoveId(String moveId) {
        put("MoveId", moveId);
    }

    public static String getMoveId() {
        return get("MoveId");
    }

    public static void putMoveName(String moveName) {
        put("MoveName", moveName);
    }

    public static String getMoveName() {
        return get("MoveName");
    }

    /**
     * The relation is an index into the move screen's relation list.
     */
    public static void putMoveRelation(int moveRelation) {
        // The int is stored under its own key, apart from the string keys. Because getMoveRelation
        // falls back to -1, which is never a list index, -1 means no relation was stored.
        preferences.edit().putInt(MOVE_RELATION, moveRelation).commit();
    }

    public static int getMoveRelation() {
        return preferences.getInt(MOVE_RELATION, -1);
    }
}
