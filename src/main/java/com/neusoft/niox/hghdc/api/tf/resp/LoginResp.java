/*
 * Models a login reply as an Apache Thrift struct holding a RespHeader and twenty-six string
 * fields, and moves it to and from Thrift protocols. A field counts as present exactly when its
 * reference is non-null. Accessors, equals, hashCode, compareTo and both encodings all test
 * presence with null checks, and there is no separate flag storage. read and write pick a scheme
 * from the static schemes map by the protocol's scheme class. The standard scheme writes tagged
 * fields and skips unknown ones, while the tuple scheme writes a 27-bit presence mask followed by
 * the present values, and Java serialization is routed through the compact protocol.
 */
package com.neusoft.niox.hghdc.api.tf.resp;

import com.neusoft.niox.hghdc.api.tf.base.RespHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect instances through the
 * _Fields constants without knowing this class. Comparable orders instances field by field in id
 * order. Serializable is served by the private writeObject and readObject methods, which replace
 * default field serialization with a Thrift encoding. The suppressed warnings cover the raw
 * EnumMap and HashMap constructions in the static initializers.
 */
@SuppressWarnings({ "rawtypes", "unused", "unchecked" })
public class LoginResp implements org.apache.thrift.TBase<LoginResp, LoginResp._Fields>, java.io.Serializable,
		Cloneable, Comparable<LoginResp> {
	// Descriptor handed to writeStructBegin by the standard scheme. Whether the struct name
	// reaches the wire depends on the protocol in use. The reader below ignores the value returned
	// by readStructBegin, so renaming it does not affect reading in this class.
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
			"LoginResp");

	// Each field descriptor pairs a wire id with a name and a type, and the standard scheme writes
	// it before the value. The id must match the case label in the read switch, the _Fields
	// constant and the bit position used by the tuple scheme. Changing one without the others
	// makes data written by this class unreadable by it.
	private static final org.apache.thrift.protocol.TField HEADER_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"header", org.apache.thrift.protocol.TType.STRUCT, (short) 1);
	// Ids 2 to 27 are all string fields whose descriptors differ only in name and id. The standard
	// write picks the matching descriptor for each non-null field.
	private static final org.apache.thrift.protocol.TField TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"token", org.apache.thrift.protocol.TType.STRING, (short) 2);
	private static final org.apache.thrift.protocol.TField SIGNING_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"signingKey", org.apache.thrift.protocol.TType.STRING, (short) 3);
	private static final org.apache.thrift.protocol.TField USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"userId", org.apache.thrift.protocol.TType.STRING, (short) 4);
	private static final org.apache.thrift.protocol.TField USER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"userName", org.apache.thrift.protocol.TType.STRING, (short) 5);
	private static final org.apache.thrift.protocol.TField PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"password", org.apache.thrift.protocol.TType.STRING, (short) 6);
	private static final org.apache.thrift.protocol.TField NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"name", org.apache.thrift.protocol.TType.STRING, (short) 7);
	private static final org.apache.thrift.protocol.TField GENDER_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"genderCode", org.apache.thrift.protocol.TType.STRING, (short) 8);
	private static final org.apache.thrift.protocol.TField GENDER_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"gender", org.apache.thrift.protocol.TType.STRING, (short) 9);
	private static final org.apache.thrift.protocol.TField NATION_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"nationCode", org.apache.thrift.protocol.TType.STRING, (short) 10);
	private static final org.apache.thrift.protocol.TField NATION_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"nation", org.apache.thrift.protocol.TType.STRING, (short) 11);
	private static final org.apache.thrift.protocol.TField PAPER_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"paperType", org.apache.thrift.protocol.TType.STRING, (short) 12);
	private static final org.apache.thrift.protocol.TField PAPER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"paperName", org.apache.thrift.protocol.TType.STRING, (short) 13);
	private static final org.apache.thrift.protocol.TField PAPER_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"paperNumber", org.apache.thrift.protocol.TType.STRING, (short) 14);
	private static final org.apache.thrift.protocol.TField MED_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"medCode", org.apache.thrift.protocol.TType.STRING, (short) 15);
	private static final org.apache.thrift.protocol.TField MED_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"medName", org.apache.thrift.protocol.TType.STRING, (short) 16);
	private static final org.apache.thrift.protocol.TField MED_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"medNumber", org.apache.thrift.protocol.TType.STRING, (short) 17);
	private static final org.apache.thrift.protocol.TField MED_INSUR_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"medInsurCode", org.apache.thrift.protocol.TType.STRING, (short) 18);
	private static final org.apache.thrift.protocol.TField MED_INSUR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"medInsurName", org.apache.thrift.protocol.TType.STRING, (short) 19);
	private static final org.apache.thrift.protocol.TField MED_INSUR_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"medInsurNumber", org.apache.thrift.protocol.TType.STRING, (short) 20);
	private static final org.apache.thrift.protocol.TField PHONE_NO_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"phoneNo", org.apache.thrift.protocol.TType.STRING, (short) 21);
	private static final org.apache.thrift.protocol.TField EMAIL_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"email", org.apache.thrift.protocol.TType.STRING, (short) 22);
	private static final org.apache.thrift.protocol.TField ADDRESS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"address", org.apache.thrift.protocol.TType.STRING, (short) 23);
	private static final org.apache.thrift.protocol.TField BORN_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"born", org.apache.thrift.protocol.TType.STRING, (short) 24);
	private static final org.apache.thrift.protocol.TField SIGN_UP_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"signUpTime", org.apache.thrift.protocol.TType.STRING, (short) 25);
	private static final org.apache.thrift.protocol.TField DESTROY_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"destroyTime", org.apache.thrift.protocol.TType.STRING, (short) 26);
	// userFlag has id 27, the highest. Ids run from 1 to 27 with no gaps, which lets the tuple
	// scheme use bit id minus one and a fixed mask width of 27.
	private static final org.apache.thrift.protocol.TField USER_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"userFlag", org.apache.thrift.protocol.TType.STRING, (short) 27);

	// Keyed by the IScheme class that a protocol reports from getScheme, and looked up by read and
	// write on every call. A protocol reporting a class other than the two keys finds null, and
	// the chained getScheme call then throws NullPointerException. The map is filled once in the
	// static block and is not changed afterwards in this class.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// Ordinary Thrift protocols such as TBinaryProtocol and TCompactProtocol report
		// StandardScheme, so they reach the tagged encoding in LoginRespStandardScheme.
		schemes.put(StandardScheme.class, new LoginRespStandardSchemeFactory());
		// TTupleProtocol reports TupleScheme, and that routing is what lets LoginRespTupleScheme
		// cast the protocol it receives.
		schemes.put(TupleScheme.class, new LoginRespTupleSchemeFactory());
	}
	// The fields are public, so the schemes and outside callers assign them directly without going
	// through setters. For every one of them null means absent. The schemes skip a null field when
	// writing, and equals, hashCode and compareTo treat two nulls as matching.
	public RespHeader header;
	// No format or length is checked on any of these strings by this class, validate included;
	// whatever text is stored is written as is.
	public String token;
	public String signingKey;
	public String userId;
	public String userName;
	public String password;
	public String name;
	public String genderCode;
	public String gender;
	public String nationCode;
	public String nation;
	public String paperType;
	public String paperName;
	public String paperNumber;
	public String medCode;
	public String medName;
	public String medNumber;
	public String medInsurCode;
	public String medInsurName;
	public String medInsurNumber;
	public String phoneNo;
	public String email;
	public String address;
	public String born;
	public String signUpTime;
	public String destroyTime;
	public String userFlag;
	// Per-field metadata keyed by _Fields, read-only once the static block finishes. It is
	// registered with FieldMetaData so reflective Thrift utilities can find the field list of this
	// class by its Class object.
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// EnumMap iterates in _Fields declaration order, which is also id order, so code walking
		// this map sees header first and userFlag last.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
		// The byte 3 is the requirement code for default fields, neither required nor optional,
		// which agrees with validate checking nothing but the header. 12 is the struct type code,
		// and the StructMetaData names RespHeader as the nested class.
		tmpMap.put(_Fields.HEADER, new FieldMetaData("header", (byte) 3,
				new StructMetaData((byte) 12, RespHeader.class)));
		// 11 is the string type code, the same value as TType.STRING in the field descriptors. The
		// twenty-six string fields all use this same metadata shape.
		tmpMap.put(_Fields.TOKEN, new FieldMetaData("token", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.SIGNING_KEY, new FieldMetaData("signingKey", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.USER_NAME, new FieldMetaData("userName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.GENDER_CODE, new FieldMetaData("genderCode", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.GENDER, new FieldMetaData("gender", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.NATION_CODE, new FieldMetaData("nationCode", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.NATION, new FieldMetaData("nation", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.PAPER_TYPE, new FieldMetaData("paperType", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.PAPER_NAME, new FieldMetaData("paperName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.PAPER_NUMBER, new FieldMetaData("paperNumber", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MED_CODE, new FieldMetaData("medCode", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MED_NAME, new FieldMetaData("medName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MED_NUMBER, new FieldMetaData("medNumber", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MED_INSUR_CODE, new FieldMetaData("medInsurCode", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MED_INSUR_NAME, new FieldMetaData("medInsurName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MED_INSUR_NUMBER,
				new FieldMetaData("medInsurNumber", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.PHONE_NO, new FieldMetaData("phoneNo", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.ADDRESS, new FieldMetaData("address", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.BORN, new FieldMetaData("born", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.SIGN_UP_TIME,
				new FieldMetaData("signUpTime", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.DESTROY_TIME,
				new FieldMetaData("destroyTime", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.USER_FLAG, new FieldMetaData("userFlag", (byte) 3, new FieldValueMetaData((byte) 11)));
		// After wrapping, put or remove on metaDataMap throws UnsupportedOperationException, so
		// the metadata is fixed once the class is initialized.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Runs once during class initialization. After it,
		// FieldMetaData.getStructMetaDataMap(LoginResp.class) returns this map.
		FieldMetaData.addStructMetaDataMap(LoginResp.class, metaDataMap);
	}

	// A new instance starts with an empty RespHeader rather than null, so isSetHeader returns true
	// while the twenty-six strings start unset. The standard scheme therefore writes field 1 for a
	// freshly built instance even when nothing else was filled in.
	public LoginResp() {
		this.header = new RespHeader();
	}

	// Assigns all 27 fields positionally in id order, and a null argument leaves that field unset.
	// Most parameters share the String type, so two swapped arguments compile without error;
	// callers have to match the parameter order by hand.
	public LoginResp(RespHeader header, String token, String signingKey, String userId, String userName,
			String password, String name, String genderCode, String gender, String nationCode, String nation,
			String paperType, String paperName, String paperNumber, String medCode, String medName, String medNumber,
			String medInsurCode, String medInsurName, String medInsurNumber, String phoneNo, String email,
			String address, String born, String signUpTime, String destroyTime, String userFlag) {
		// The default constructor allocates a RespHeader that the next assignment replaces. As a
		// result, passing null for header leaves this instance without one.
		this();
		this.header = header;
		this.token = token;
		this.signingKey = signingKey;
		this.userId = userId;
		this.userName = userName;
		this.password = password;
		this.name = name;
		this.genderCode = genderCode;
		this.gender = gender;
		this.nationCode = nationCode;
		this.nation = nation;
		this.paperType = paperType;
		this.paperName = paperName;
		this.paperNumber = paperNumber;
		this.medCode = medCode;
		this.medName = medName;
		this.medNumber = medNumber;
		this.medInsurCode = medInsurCode;
		this.medInsurName = medInsurName;
		this.medInsurNumber = medInsurNumber;
		this.phoneNo = phoneNo;
		this.email = email;
		this.address = address;
		this.born = born;
		this.signUpTime = signUpTime;
		this.destroyTime = destroyTime;
		this.userFlag = userFlag;
	}

	// Copies only the fields that are set in other. This path does not call this(), so when other
	// has no header the copy has none either, unlike a default-built instance. The header goes
	// through RespHeader's own copy constructor instead of sharing the reference. A null other
	// throws NullPointerException at the first isSet call.
	public LoginResp(LoginResp other) {
		if (other.isSetHeader()) {
			this.header = new RespHeader(other.header);
		}
		// Strings are immutable, so sharing the reference gives the same result as copying the
		// text. Later setToken calls on either instance replace only that instance's reference and
		// do not affect the other.
		if (other.isSetToken()) {
			this.token = other.token;
		}
		if (other.isSetSigningKey()) {
			this.signingKey = other.signingKey;
		}
		if (other.isSetUserId()) {
			this.userId = other.userId;
		}
		if (other.isSetUserName()) {
			this.userName = other.userName;
		}
		if (other.isSetPassword()) {
			this.password = other.password;
		}
		if (other.isSetName()) {
			this.name = other.name;
		}
		if (other.isSetGenderCode()) {
			this.genderCode = other.genderCode;
		}
		if (other.isSetGender()) {
			this.gender = other.gender;
		}
		if (other.isSetNationCode()) {
			this.nationCode = other.nationCode;
		}
		if (other.isSetNation()) {
			this.nation = other.nation;
		}
		if (other.isSetPaperType()) {
			this.paperType = other.paperType;
		}
		if (other.isSetPaperName()) {
			this.paperName = other.paperName;
		}
		if (other.isSetPaperNumber()) {
			this.paperNumber = other.paperNumber;
		}
		if (other.isSetMedCode()) {
			this.medCode = other.medCode;
		}
		if (other.isSetMedName()) {
			this.medName = other.medName;
		}
		if (other.isSetMedNumber()) {
			this.medNumber = other.medNumber;
		}
		if (other.isSetMedInsurCode()) {
			this.medInsurCode = other.medInsurCode;
		}
		if (other.isSetMedInsurName()) {
			this.medInsurName = other.medInsurName;
		}
		if (other.isSetMedInsurNumber()) {
			this.medInsurNumber = other.medInsurNumber;
		}
		if (other.isSetPhoneNo()) {
			this.phoneNo = other.phoneNo;
		}
		if (other.isSetEmail()) {
			this.email = other.email;
		}
		if (other.isSetAddress()) {
			this.address = other.address;
		}
		if (other.isSetBorn()) {
			this.born = other.born;
		}
		if (other.isSetSignUpTime()) {
			this.signUpTime = other.signUpTime;
		}
		if (other.isSetDestroyTime()) {
			this.destroyTime = other.destroyTime;
		}
		if (other.isSetUserFlag()) {
			this.userFlag = other.userFlag;
		}
	}

	// Delegates to the copy constructor, so the result holds the same strings and a header built
	// by RespHeader's copy constructor. How deep that header copy goes is decided by RespHeader.
	public LoginResp deepCopy() {
		return new LoginResp(this);
	}

	// Puts the instance back into the state of the default constructor, not an all-null state.
	// header receives a fresh empty RespHeader, so isSetHeader is still true after clear, while
	// the twenty-six strings go back to null.
	public void clear() {
		this.header = new RespHeader();
		this.token = null;
		this.signingKey = null;
		this.userId = null;
		this.userName = null;
		this.password = null;
		this.name = null;
		this.genderCode = null;
		this.gender = null;
		this.nationCode = null;
		this.nation = null;
		this.paperType = null;
		this.paperName = null;
		this.paperNumber = null;
		this.medCode = null;
		this.medName = null;
		this.medNumber = null;
		this.medInsurCode = null;
		this.medInsurName = null;
		this.medInsurNumber = null;
		this.phoneNo = null;
		this.email = null;
		this.address = null;
		this.born = null;
		this.signUpTime = null;
		this.destroyTime = null;
		this.userFlag = null;
	}

	// Returns the live header object, so changes made through the returned reference show up in
	// this response and in what it later writes.
	public RespHeader getHeader() {
		return this.header;
	}

	// Returns this so calls can be chained, for example new LoginResp().setToken(t).setUserId(u).
	// Passing null has the same effect as unsetHeader, since presence is read from the reference.
	public LoginResp setHeader(RespHeader header) {
		this.header = header;
		return this;
	}

	// Leaves the header null, unlike clear, which installs a fresh empty header. After this call
	// the standard scheme omits field 1 and the tuple scheme leaves bit 0 clear.
	public void unsetHeader() {
		this.header = null;
	}

	// Presence is decided by null alone, so a field cannot count as set while holding null.
	public boolean isSetHeader() {
		return this.header != null;
	}

	// The schemes call this with true right after assigning a value. With true it does nothing,
	// because presence already follows from the non-null reference; only false has an effect, and
	// it drops the value.
	public void setHeaderIsSet(boolean value) {
		if (!value) {
			this.header = null;
		}
	}

	// The string accessors from here on share the header pattern. The getter returns the stored
	// reference or null, the setter stores and returns this, and both unsetXxx and
	// setXxxIsSet(false) store null.
	public String getToken() {
		return this.token;
	}

	public LoginResp setToken(String token) {
		this.token = token;
		return this;
	}

	public void unsetToken() {
		this.token = null;
	}

	// Returns true for an empty string, since only null counts as absent. A token of "" is
	// therefore written, hashed and compared like any other value.
	public boolean isSetToken() {
		return this.token != null;
	}

	public void setTokenIsSet(boolean value) {
		if (!value) {
			this.token = null;
		}
	}

	public String getSigningKey() {
		return this.signingKey;
	}

	public LoginResp setSigningKey(String signingKey) {
		this.signingKey = signingKey;
		return this;
	}

	public void unsetSigningKey() {
		this.signingKey = null;
	}

	public boolean isSetSigningKey() {
		return this.signingKey != null;
	}

	public void setSigningKeyIsSet(boolean value) {
		if (!value) {
			this.signingKey = null;
		}
	}

	public String getUserId() {
		return this.userId;
	}

	public LoginResp setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public void unsetUserId() {
		this.userId = null;
	}

	public boolean isSetUserId() {
		return this.userId != null;
	}

	public void setUserIdIsSet(boolean value) {
		if (!value) {
			this.userId = null;
		}
	}

	public String getUserName() {
		return this.userName;
	}

	public LoginResp setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	public void unsetUserName() {
		this.userName = null;
	}

	public boolean isSetUserName() {
		return this.userName != null;
	}

	public void setUserNameIsSet(boolean value) {
		if (!value) {
			this.userName = null;
		}
	}

	public String getPassword() {
		return this.password;
	}

	public LoginResp setPassword(String password) {
		this.password = password;
		return this;
	}

	public void unsetPassword() {
		this.password = null;
	}

	public boolean isSetPassword() {
		return this.password != null;
	}

	public void setPasswordIsSet(boolean value) {
		if (!value) {
			this.password = null;
		}
	}

	public String getName() {
		return this.name;
	}

	public LoginResp setName(String name) {
		this.name = name;
		return this;
	}

	public void unsetName() {
		this.name = null;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public void setNameIsSet(boolean value) {
		if (!value) {
			this.name = null;
		}
	}

	public String getGenderCode() {
		return this.genderCode;
	}

	public LoginResp setGenderCode(String genderCode) {
		this.genderCode = genderCode;
		return this;
	}

	public void unsetGenderCode() {
		this.genderCode = null;
	}

	public boolean isSetGenderCode() {
		return this.genderCode != null;
	}

	public void setGenderCodeIsSet(boolean value) {
		if (!value) {
			this.genderCode = null;
		}
	}

	public String getGender() {
		return this.gender;
	}

	public LoginResp setGender(String gender) {
		this.gender = gender;
		return this;
	}

	public void unsetGender() {
		this.gender = null;
	}

	public boolean isSetGender() {
		return this.gender != null;
	}

	public void setGenderIsSet(boolean value) {
		if (!value) {
			this.gender = null;
		}
	}

	public String getNationCode() {
		return this.nationCode;
	}

	public LoginResp setNationCode(String nationCode) {
		this.nationCode = nationCode;
		return this;
	}

	public void unsetNationCode() {
		this.nationCode = null;
	}

	public boolean isSetNationCode() {
		return this.nationCode != null;
	}

	public void setNationCodeIsSet(boolean value) {
		if (!value) {
			this.nationCode = null;
		}
	}

	public String getNation() {
		return this.nation;
	}

	public LoginResp setNation(String nation) {
		this.nation = nation;
		return this;
	}

	public void unsetNation() {
		this.nation = null;
	}

	public boolean isSetNation() {
		return this.nation != null;
	}

	public void setNationIsSet(boolean value) {
		if (!value) {
			this.nation = null;
		}
	}

	public String getPaperType() {
		return this.paperType;
	}

	public LoginResp setPaperType(String paperType) {
		this.paperType = paperType;
		return this;
	}

	public void unsetPaperType() {
		this.paperType = null;
	}

	public boolean isSetPaperType() {
		return this.paperType != null;
	}

	public void setPaperTypeIsSet(boolean value) {
		if (!value) {
			this.paperType = null;
		}
	}

	public String getPaperName() {
		return this.paperName;
	}

	public LoginResp setPaperName(String paperName) {
		this.paperName = paperName;
		return this;
	}

	public void unsetPaperName() {
		this.paperName = null;
	}

	public boolean isSetPaperName() {
		return this.paperName != null;
	}

	public void setPaperNameIsSet(boolean value) {
		if (!value) {
			this.paperName = null;
		}
	}

	public String getPaperNumber() {
		return this.paperNumber;
	}

	public LoginResp setPaperNumber(String paperNumber) {
		this.paperNumber = paperNumber;
		return this;
	}

	public void unsetPaperNumber() {
		this.paperNumber = null;
	}

	public boolean isSetPaperNumber() {
		return this.paperNumber != null;
	}

	public void setPaperNumberIsSet(boolean value) {
		if (!value) {
			this.paperNumber = null;
		}
	}

	public String getMedCode() {
		return this.medCode;
	}

	public LoginResp setMedCode(String medCode) {
		this.medCode = medCode;
		return this;
	}

	public void unsetMedCode() {
		this.medCode = null;
	}

	public boolean isSetMedCode() {
		return this.medCode != null;
	}

	public void setMedCodeIsSet(boolean value) {
		if (!value) {
			this.medCode = null;
		}
	}

	public String getMedName() {
		return this.medName;
	}

	public LoginResp setMedName(String medName) {
		this.medName = medName;
		return this;
	}

	public void unsetMedName() {
		this.medName = null;
	}

	public boolean isSetMedName() {
		return this.medName != null;
	}

	public void setMedNameIsSet(boolean value) {
		if (!value) {
			this.medName = null;
		}
	}

	public String getMedNumber() {
		return this.medNumber;
	}

	public LoginResp setMedNumber(String medNumber) {
		this.medNumber = medNumber;
		return this;
	}

	public void unsetMedNumber() {
		this.medNumber = null;
	}

	public boolean isSetMedNumber() {
		return this.medNumber != null;
	}

	public void setMedNumberIsSet(boolean value) {
		if (!value) {
			this.medNumber = null;
		}
	}

	public String getMedInsurCode() {
		return this.medInsurCode;
	}

	public LoginResp setMedInsurCode(String medInsurCode) {
		this.medInsurCode = medInsurCode;
		return this;
	}

	public void unsetMedInsurCode() {
		this.medInsurCode = null;
	}

	public boolean isSetMedInsurCode() {
		return this.medInsurCode != null;
	}

	public void setMedInsurCodeIsSet(boolean value) {
		if (!value) {
			this.medInsurCode = null;
		}
	}

	public String getMedInsurName() {
		return this.medInsurName;
	}

	public LoginResp setMedInsurName(String medInsurName) {
		this.medInsurName = medInsurName;
		return this;
	}

	public void unsetMedInsurName() {
		this.medInsurName = null;
	}

	public boolean isSetMedInsurName() {
		return this.medInsurName != null;
	}

	public void setMedInsurNameIsSet(boolean value) {
		if (!value) {
			this.medInsurName = null;
		}
	}

	public String getMedInsurNumber() {
		return this.medInsurNumber;
	}

	public LoginResp setMedInsurNumber(String medInsurNumber) {
		this.medInsurNumber = medInsurNumber;
		return this;
	}

	public void unsetMedInsurNumber() {
		this.medInsurNumber = null;
	}

	public boolean isSetMedInsurNumber() {
		return this.medInsurNumber != null;
	}

	public void setMedInsurNumberIsSet(boolean value) {
		if (!value) {
			this.medInsurNumber = null;
		}
	}

	public String getPhoneNo() {
		return this.phoneNo;
	}

	public LoginResp setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
		return this;
	}

	public void unsetPhoneNo() {
		this.phoneNo = null;
	}

	public boolean isSetPhoneNo() {
		return this.phoneNo != null;
	}

	public void setPhoneNoIsSet(boolean value) {
		if (!value) {
			this.phoneNo = null;
		}
	}

	public String getEmail() {
		return this.email;
	}

	public LoginResp setEmail(String email) {
		this.email = email;
		return this;
	}

	public void unsetEmail() {
		this.email = null;
	}

	public boolean isSetEmail() {
		return this.email != null;
	}

	public void setEmailIsSet(boolean value) {
		if (!value) {
			this.email = null;
		}
	}

	public String getAddress() {
		return this.address;
	}

	public LoginResp setAddress(String address) {
		this.address = address;
		return this;
	}

	public void unsetAddress() {
		this.address = null;
	}

	public boolean isSetAddress() {
		return this.address != null;
	}

	public void setAddressIsSet(boolean value) {
		if (!value) {
			this.address = null;
		}
	}

	public String getBorn() {
		return this.born;
	}

	public LoginResp setBorn(String born) {
		this.born = born;
		return this;
	}

	public void unsetBorn() {
		this.born = null;
	}

	public boolean isSetBorn() {
		return this.born != null;
	}

	public void setBornIsSet(boolean value) {
		if (!value) {
			this.born = null;
		}
	}

	public String getSignUpTime() {
		return this.signUpTime;
	}

	public LoginResp setSignUpTime(String signUpTime) {
		this.signUpTime = signUpTime;
		return this;
	}

	public void unsetSignUpTime() {
		this.signUpTime = null;
	}

	public boolean isSetSignUpTime() {
		return this.signUpTime != null;
	}

	public void setSignUpTimeIsSet(boolean value) {
		if (!value) {
			this.signUpTime = null;
		}
	}

	public String getDestroyTime() {
		return this.destroyTime;
	}

	public LoginResp setDestroyTime(String destroyTime) {
		this.destroyTime = destroyTime;
		return this;
	}

	public void unsetDestroyTime() {
		this.destroyTime = null;
	}

	public boolean isSetDestroyTime() {
		return this.destroyTime != null;
	}

	public void setDestroyTimeIsSet(boolean value) {
		if (!value) {
			this.destroyTime = null;
		}
	}

	public String getUserFlag() {
		return this.userFlag;
	}

	public LoginResp setUserFlag(String userFlag) {
		this.userFlag = userFlag;
		return this;
	}

	public void unsetUserFlag() {
		this.userFlag = null;
	}

	public boolean isSetUserFlag() {
		return this.userFlag != null;
	}

	public void setUserFlagIsSet(boolean value) {
		if (!value) {
			this.userFlag = null;
		}
	}

	// Generic setter reached through TBase. A null value unsets the field, and any other value is
	// cast to the field's Java type. An object of the wrong type throws ClassCastException before
	// the field is touched. A null field argument makes the switch on the enum throw
	// NullPointerException.
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case HEADER:
			if (value == null) {
				unsetHeader();
			} else {
				// header is the one case cast to RespHeader; the twenty-six other cases cast to
				// String.
				setHeader((RespHeader) value);
			}
			break;

		case TOKEN:
			if (value == null) {
				unsetToken();
			} else {
				setToken((String) value);
			}
			break;

		case SIGNING_KEY:
			if (value == null) {
				unsetSigningKey();
			} else {
				setSigningKey((String) value);
			}
			break;

		case USER_ID:
			if (value == null) {
				unsetUserId();
			} else {
				setUserId((String) value);
			}
			break;

		case USER_NAME:
			if (value == null) {
				unsetUserName();
			} else {
				setUserName((String) value);
			}
			break;

		case PASSWORD:
			if (value == null) {
				unsetPassword();
			} else {
				setPassword((String) value);
			}
			break;

		case NAME:
			if (value == null) {
				unsetName();
			} else {
				setName((String) value);
			}
			break;

		case GENDER_CODE:
			if (value == null) {
				unsetGenderCode();
			} else {
				setGenderCode((String) value);
			}
			break;

		case GENDER:
			if (value == null) {
				unsetGender();
			} else {
				setGender((String) value);
			}
			break;

		case NATION_CODE:
			if (value == null) {
				unsetNationCode();
			} else {
				setNationCode((String) value);
			}
			break;

		case NATION:
			if (value == null) {
				unsetNation();
			} else {
				setNation((String) value);
			}
			break;

		case PAPER_TYPE:
			if (value == null) {
				unsetPaperType();
			} else {
				setPaperType((String) value);
			}
			break;

		case PAPER_NAME:
			if (value == null) {
				unsetPaperName();
			} else {
				setPaperName((String) value);
			}
			break;

		case PAPER_NUMBER:
			if (value == null) {
				unsetPaperNumber();
			} else {
				setPaperNumber((String) value);
			}
			break;

		case MED_CODE:
			if (value == null) {
				unsetMedCode();
			} else {
				setMedCode((String) value);
			}
			break;

		case MED_NAME:
			if (value == null) {
				unsetMedName();
			} else {
				setMedName((String) value);
			}
			break;

		case MED_NUMBER:
			if (value == null) {
				unsetMedNumber();
			} else {
				setMedNumber((String) value);
			}
			break;

		case MED_INSUR_CODE:
			if (value == null) {
				unsetMedInsurCode();
			} else {
				setMedInsurCode((String) value);
			}
			break;

		case MED_INSUR_NAME:
			if (value == null) {
				unsetMedInsurName();
			} else {
				setMedInsurName((String) value);
			}
			break;

		case MED_INSUR_NUMBER:
			if (value == null) {
				unsetMedInsurNumber();
			} else {
				setMedInsurNumber((String) value);
			}
			break;

		case PHONE_NO:
			if (value == null) {
				unsetPhoneNo();
			} else {
				setPhoneNo((String) value);
			}
			break;

		case EMAIL:
			if (value == null) {
				unsetEmail();
			} else {
				setEmail((String) value);
			}
			break;

		case ADDRESS:
			if (value == null) {
				unsetAddress();
			} else {
				setAddress((String) value);
			}
			break;

		case BORN:
			if (value == null) {
				unsetBorn();
			} else {
				setBorn((String) value);
			}
			break;

		case SIGN_UP_TIME:
			if (value == null) {
				unsetSignUpTime();
			} else {
				setSignUpTime((String) value);
			}
			break;

		case DESTROY_TIME:
			if (value == null) {
				unsetDestroyTime();
			} else {
				setDestroyTime((String) value);
			}
			break;

		case USER_FLAG:
			if (value == null) {
				unsetUserFlag();
			} else {
				setUserFlag((String) value);
			}
			break;
		}
	}

	// Generic getter reached through TBase. It returns the stored reference, or null when the
	// field is unset, and nothing is copied, so a returned RespHeader is the live one. A null
	// field argument throws NullPointerException at the switch.
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case HEADER:
			return getHeader();

		case TOKEN:
			return getToken();

		case SIGNING_KEY:
			return getSigningKey();

		case USER_ID:
			return getUserId();

		case USER_NAME:
			return getUserName();

		case PASSWORD:
			return getPassword();

		case NAME:
			return getName();

		case GENDER_CODE:
			return getGenderCode();

		case GENDER:
			return getGender();

		case NATION_CODE:
			return getNationCode();

		case NATION:
			return getNation();

		case PAPER_TYPE:
			return getPaperType();

		case PAPER_NAME:
			return getPaperName();

		case PAPER_NUMBER:
			return getPaperNumber();

		case MED_CODE:
			return getMedCode();

		case MED_NAME:
			return getMedName();

		case MED_NUMBER:
			return getMedNumber();

		case MED_INSUR_CODE:
			return getMedInsurCode();

		case MED_INSUR_NAME:
			return getMedInsurName();

		case MED_INSUR_NUMBER:
			return getMedInsurNumber();

		case PHONE_NO:
			return getPhoneNo();

		case EMAIL:
			return getEmail();

		case ADDRESS:
			return getAddress();

		case BORN:
			return getBorn();

		case SIGN_UP_TIME:
			return getSignUpTime();

		case DESTROY_TIME:
			return getDestroyTime();

		case USER_FLAG:
			return getUserFlag();
		}

		// Each of the 27 constants has a case above, so this throw is reached only if a constant
		// is added to _Fields without a matching case.
		throw new IllegalStateException();
	}

	// Unlike getFieldValue and setFieldValue, this method rejects a null field explicitly with
	// IllegalArgumentException before the switch, rather than letting it surface as
	// NullPointerException.
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		// Presence is answered by delegating to the isSetXxx methods, so the result is the same
		// null test the schemes and equals use.
		switch (field) {
		case HEADER:
			return isSetHeader();
		case TOKEN:
			return isSetToken();
		case SIGNING_KEY:
			return isSetSigningKey();
		case USER_ID:
			return isSetUserId();
		case USER_NAME:
			return isSetUserName();
		case PASSWORD:
			return isSetPassword();
		case NAME:
			return isSetName();
		case GENDER_CODE:
			return isSetGenderCode();
		case GENDER:
			return isSetGender();
		case NATION_CODE:
			return isSetNationCode();
		case NATION:
			return isSetNation();
		case PAPER_TYPE:
			return isSetPaperType();
		case PAPER_NAME:
			return isSetPaperName();
		case PAPER_NUMBER:
			return isSetPaperNumber();
		case MED_CODE:
			return isSetMedCode();
		case MED_NAME:
			return isSetMedName();
		case MED_NUMBER:
			return isSetMedNumber();
		case MED_INSUR_CODE:
			return isSetMedInsurCode();
		case MED_INSUR_NAME:
			return isSetMedInsurName();
		case MED_INSUR_NUMBER:
			return isSetMedInsurNumber();
		case PHONE_NO:
			return isSetPhoneNo();
		case EMAIL:
			return isSetEmail();
		case ADDRESS:
			return isSetAddress();
		case BORN:
			return isSetBorn();
		case SIGN_UP_TIME:
			return isSetSignUpTime();
		case DESTROY_TIME:
			return isSetDestroyTime();
		case USER_FLAG:
			return isSetUserFlag();
		}
		// As in getFieldValue, reaching this line means _Fields gained a constant that the switch
		// does not handle.
		throw new IllegalStateException();
	}

	// Rejects null and objects that are not LoginResp instances, then defers to the typed
	// overload. instanceof also admits subclasses, which are then compared field by field like any
	// other LoginResp.
	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof LoginResp))) {
			return false;
		}
		return equals((LoginResp) that);
	}

	// Walks the 27 fields in id order. For each field, both sides must agree on presence, and when
	// both are present the values must be equal; two absent fields match. The first disagreement
	// returns false, so later fields are not examined.
	public boolean equals(LoginResp that) {
		if (that == null) {
			return false;
		}

		// The header check relies on RespHeader.equals, so whatever that method treats as equal
		// headers is treated as equal here too.
		boolean this_present_header = isSetHeader();
		boolean that_present_header = that.isSetHeader();
		// Example: this has a header and that has none. The outer test is true because one side is
		// present. The inner test then sees that the other side is absent and returns false.
		if ((this_present_header) || (that_present_header)) {
			if ((!this_present_header) || (!that_present_header)) {
				return false;
			}
			// Reached only when both headers are present, so this.header is non-null here.
			if (!this.header.equals(that.header)) {
				return false;
			}
		}

		boolean this_present_token = isSetToken();
		boolean that_present_token = that.isSetToken();
		// Worked cases: when both tokens are null the block is skipped entirely, and when both
		// equal "abc" it passes. When one is "abc" and the other is null, it returns false at the
		// inner presence check.
		if ((this_present_token) || (that_present_token)) {
			if ((!this_present_token) || (!that_present_token)) {
				return false;
			}
			// String.equals is case-sensitive and compares exact characters. "Abc" against "abc"
			// therefore makes the two responses unequal, as do strings that differ only by a
			// trailing space.
			if (!this.token.equals(that.token)) {
				return false;
			}
		}

		boolean this_present_signingKey = isSetSigningKey();
		boolean that_present_signingKey = that.isSetSigningKey();
		if ((this_present_signingKey) || (that_present_signingKey)) {
			if ((!this_present_signingKey) || (!that_present_signingKey)) {
				return false;
			}
			if (!this.signingKey.equals(that.signingKey)) {
				return false;
			}
		}

		boolean this_present_userId = isSetUserId();
		boolean that_present_userId = that.isSetUserId();
		if ((this_present_userId) || (that_present_userId)) {
			if ((!this_present_userId) || (!that_present_userId)) {
				return false;
			}
			if (!this.userId.equals(that.userId)) {
				return false;
			}
		}

		boolean this_present_userName = isSetUserName();
		boolean that_present_userName = that.isSetUserName();
		if ((this_present_userName) || (that_present_userName)) {
			if ((!this_present_userName) || (!that_present_userName)) {
				return false;
			}
			if (!this.userName.equals(that.userName)) {
				return false;
			}
		}

		boolean this_present_password = isSetPassword();
		boolean that_present_password = that.isSetPassword();
		if ((this_present_password) || (that_present_password)) {
			if ((!this_present_password) || (!that_present_password)) {
				return false;
			}
			if (!this.password.equals(that.password)) {
				return false;
			}
		}

		boolean this_present_name = isSetName();
		boolean that_present_name = that.isSetName();
		if ((this_present_name) || (that_present_name)) {
			if ((!this_present_name) || (!that_present_name)) {
				return false;
			}
			if (!this.name.equals(that.name)) {
				return false;
			}
		}

		boolean this_present_genderCode = isSetGenderCode();
		boolean that_present_genderCode = that.isSetGenderCode();
		if ((this_present_genderCode) || (that_present_genderCode)) {
			if ((!this_present_genderCode) || (!that_present_genderCode)) {
				return false;
			}
			if (!this.genderCode.equals(that.genderCode)) {
				return false;
			}
		}

		boolean this_present_gender = isSetGender();
		boolean that_present_gender = that.isSetGender();
		if ((this_present_gender) || (that_present_gender)) {
			if ((!this_present_gender) || (!that_present_gender)) {
				return false;
			}
			if (!this.gender.equals(that.gender)) {
				return false;
			}
		}

		boolean this_present_nationCode = isSetNationCode();
		boolean that_present_nationCode = that.isSetNationCode();
		if ((this_present_nationCode) || (that_present_nationCode)) {
			if ((!this_present_nationCode) || (!that_present_nationCode)) {
				return false;
			}
			if (!this.nationCode.equals(that.nationCode)) {
				return false;
			}
		}

		boolean this_present_nation = isSetNation();
		boolean that_present_nation = that.isSetNation();
		if ((this_present_nation) || (that_present_nation)) {
			if ((!this_present_nation) || (!that_present_nation)) {
				return false;
			}
			if (!this.nation.equals(that.nation)) {
				return false;
			}
		}

		boolean this_present_paperType = isSetPaperType();
		boolean that_present_paperType = that.isSetPaperType();
		if ((this_present_paperType) || (that_present_paperType)) {
			if ((!this_present_paperType) || (!that_present_paperType)) {
				return false;
			}
			if (!this.paperType.equals(that.paperType)) {
				return false;
			}
		}

		boolean this_present_paperName = isSetPaperName();
		boolean that_present_paperName = that.isSetPaperName();
		if ((this_present_paperName) || (that_present_paperName)) {
			if ((!this_present_paperName) || (!that_present_paperName)) {
				return false;
			}
			if (!this.paperName.equals(that.paperName)) {
				return false;
			}
		}

		boolean this_present_paperNumber = isSetPaperNumber();
		boolean that_present_paperNumber = that.isSetPaperNumber();
		if ((this_present_paperNumber) || (that_present_paperNumber)) {
			if ((!this_present_paperNumber) || (!that_present_paperNumber)) {
				return false;
			}
			if (!this.paperNumber.equals(that.paperNumber)) {
				return false;
			}
		}

		boolean this_present_medCode = isSetMedCode();
		boolean that_present_medCode = that.isSetMedCode();
		if ((this_present_medCode) || (that_present_medCode)) {
			if ((!this_present_medCode) || (!that_present_medCode)) {
				return false;
			}
			if (!this.medCode.equals(that.medCode)) {
				return false;
			}
		}

		boolean this_present_medName = isSetMedName();
		boolean that_present_medName = that.isSetMedName();
		if ((this_present_medName) || (that_present_medName)) {
			if ((!this_present_medName) || (!that_present_medName)) {
				return false;
			}
			if (!this.medName.equals(that.medName)) {
				return false;
			}
		}

		boolean this_present_medNumber = isSetMedNumber();
		boolean that_present_medNumber = that.isSetMedNumber();
		if ((this_present_medNumber) || (that_present_medNumber)) {
			if ((!this_present_medNumber) || (!that_present_medNumber)) {
				return false;
			}
			if (!this.medNumber.equals(that.medNumber)) {
				return false;
			}
		}

		boolean this_present_medInsurCode = isSetMedInsurCode();
		boolean that_present_medInsurCode = that.isSetMedInsurCode();
		if ((this_present_medInsurCode) || (that_present_medInsurCode)) {
			if ((!this_present_medInsurCode) || (!that_present_medInsurCode)) {
				return false;
			}
			if (!this.medInsurCode.equals(that.medInsurCode)) {
				return false;
			}
		}

		boolean this_present_medInsurName = isSetMedInsurName();
		boolean that_present_medInsurName = that.isSetMedInsurName();
		if ((this_present_medInsurName) || (that_present_medInsurName)) {
			if ((!this_present_medInsurName) || (!that_present_medInsurName)) {
				return false;
			}
			if (!this.medInsurName.equals(that.medInsurName)) {
				return false;
			}
		}

		boolean this_present_medInsurNumber = isSetMedInsurNumber();
		boolean that_present_medInsurNumber = that.isSetMedInsurNumber();
		if ((this_present_medInsurNumber) || (that_present_medInsurNumber)) {
			if ((!this_present_medInsurNumber) || (!that_present_medInsurNumber)) {
				return false;
			}
			if (!this.medInsurNumber.equals(that.medInsurNumber)) {
				return false;
			}
		}

		boolean this_present_phoneNo = isSetPhoneNo();
		boolean that_present_phoneNo = that.isSetPhoneNo();
		if ((this_present_phoneNo) || (that_present_phoneNo)) {
			if ((!this_present_phoneNo) || (!that_present_phoneNo)) {
				return false;
			}
			if (!this.phoneNo.equals(that.phoneNo)) {
				return false;
			}
		}

		boolean this_present_email = isSetEmail();
		boolean that_present_email = that.isSetEmail();
		if ((this_present_email) || (that_present_email)) {
			if ((!this_present_email) || (!that_present_email)) {
				return false;
			}
			if (!this.email.equals(that.email)) {
				return false;
			}
		}

		boolean this_present_address = isSetAddress();
		boolean that_present_address = that.isSetAddress();
		if ((this_present_address) || (that_present_address)) {
			if ((!this_present_address) || (!that_present_address)) {
				return false;
			}
			if (!this.address.equals(that.address)) {
				return false;
			}
		}

		boolean this_present_born = isSetBorn();
		boolean that_present_born = that.isSetBorn();
		if ((this_present_born) || (that_present_born)) {
			if ((!this_present_born) || (!that_present_born)) {
				return false;
			}
			if (!this.born.equals(that.born)) {
				return false;
			}
		}

		boolean this_present_signUpTime = isSetSignUpTime();
		boolean that_present_signUpTime = that.isSetSignUpTime();
		if ((this_present_signUpTime) || (that_present_signUpTime)) {
			if ((!this_present_signUpTime) || (!that_present_signUpTime)) {
				return false;
			}
			if (!this.signUpTime.equals(that.signUpTime)) {
				return false;
			}
		}

		boolean this_present_destroyTime = isSetDestroyTime();
		boolean that_present_destroyTime = that.isSetDestroyTime();
		if ((this_present_destroyTime) || (that_present_destroyTime)) {
			if ((!this_present_destroyTime) || (!that_present_destroyTime)) {
				return false;
			}
			if (!this.destroyTime.equals(that.destroyTime)) {
				return false;
			}
		}

		boolean this_present_userFlag = isSetUserFlag();
		boolean that_present_userFlag = that.isSetUserFlag();
		if ((this_present_userFlag) || (that_present_userFlag)) {
			if ((!this_present_userFlag) || (!that_present_userFlag)) {
				return false;
			}
			if (!this.userFlag.equals(that.userFlag)) {
				return false;
			}
		}

		// Reached only when all 27 fields matched in presence and, where present, in value.
		return true;
	}

	// Mirrors equals. For each field in id order it adds a presence Boolean and, when the field is
	// present, the value, then hashes the whole list. Two instances equal under equals build
	// element-wise equal lists, provided RespHeader's hashCode agrees with its equals.
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_header = isSetHeader();
		// The flag is added even for absent fields, so presence changes the hash. An unset token
		// contributes [false], while an empty-string token contributes [true, ""].
		list.add(Boolean.valueOf(present_header));
		if (present_header) {
			// The header contributes through RespHeader.hashCode, which is called when the list is
			// hashed at the end.
			list.add(this.header);
		}

		boolean present_token = isSetToken();
		list.add(Boolean.valueOf(present_token));
		// Strings contribute String.hashCode, which depends on their exact characters and so stays
		// consistent with the case-sensitive check in equals.
		if (present_token) {
			list.add(this.token);
		}

		boolean present_signingKey = isSetSigningKey();
		list.add(Boolean.valueOf(present_signingKey));
		if (present_signingKey) {
			list.add(this.signingKey);
		}

		boolean present_userId = isSetUserId();
		list.add(Boolean.valueOf(present_userId));
		if (present_userId) {
			list.add(this.userId);
		}

		boolean present_userName = isSetUserName();
		list.add(Boolean.valueOf(present_userName));
		if (present_userName) {
			list.add(this.userName);
		}

		boolean present_password = isSetPassword();
		list.add(Boolean.valueOf(present_password));
		if (present_password) {
			list.add(this.password);
		}

		boolean present_name = isSetName();
		list.add(Boolean.valueOf(present_name));
		if (present_name) {
			list.add(this.name);
		}

		boolean present_genderCode = isSetGenderCode();
		list.add(Boolean.valueOf(present_genderCode));
		if (present_genderCode) {
			list.add(this.genderCode);
		}

		boolean present_gender = isSetGender();
		list.add(Boolean.valueOf(present_gender));
		if (present_gender) {
			list.add(this.gender);
		}

		boolean present_nationCode = isSetNationCode();
		list.add(Boolean.valueOf(present_nationCode));
		if (present_nationCode) {
			list.add(this.nationCode);
		}

		boolean present_nation = isSetNation();
		list.add(Boolean.valueOf(present_nation));
		if (present_nation) {
			list.add(this.nation);
		}

		boolean present_paperType = isSetPaperType();
		list.add(Boolean.valueOf(present_paperType));
		if (present_paperType) {
			list.add(this.paperType);
		}

		boolean present_paperName = isSetPaperName();
		list.add(Boolean.valueOf(present_paperName));
		if (present_paperName) {
			list.add(this.paperName);
		}

		boolean present_paperNumber = isSetPaperNumber();
		list.add(Boolean.valueOf(present_paperNumber));
		if (present_paperNumber) {
			list.add(this.paperNumber);
		}

		boolean present_medCode = isSetMedCode();
		list.add(Boolean.valueOf(present_medCode));
		if (present_medCode) {
			list.add(this.medCode);
		}

		boolean present_medName = isSetMedName();
		list.add(Boolean.valueOf(present_medName));
		if (present_medName) {
			list.add(this.medName);
		}

		boolean present_medNumber = isSetMedNumber();
		list.add(Boolean.valueOf(present_medNumber));
		if (present_medNumber) {
			list.add(this.medNumber);
		}

		boolean present_medInsurCode = isSetMedInsurCode();
		list.add(Boolean.valueOf(present_medInsurCode));
		if (present_medInsurCode) {
			list.add(this.medInsurCode);
		}

		boolean present_medInsurName = isSetMedInsurName();
		list.add(Boolean.valueOf(present_medInsurName));
		if (present_medInsurName) {
			list.add(this.medInsurName);
		}

		boolean present_medInsurNumber = isSetMedInsurNumber();
		list.add(Boolean.valueOf(present_medInsurNumber));
		if (present_medInsurNumber) {
			list.add(this.medInsurNumber);
		}

		boolean present_phoneNo = isSetPhoneNo();
		list.add(Boolean.valueOf(present_phoneNo));
		if (present_phoneNo) {
			list.add(this.phoneNo);
		}

		boolean present_email = isSetEmail();
		list.add(Boolean.valueOf(present_email));
		if (present_email) {
			list.add(this.email);
		}

		boolean present_address = isSetAddress();
		list.add(Boolean.valueOf(present_address));
		if (present_address) {
			list.add(this.address);
		}

		boolean present_born = isSetBorn();
		list.add(Boolean.valueOf(present_born));
		if (present_born) {
			list.add(this.born);
		}

		boolean present_signUpTime = isSetSignUpTime();
		list.add(Boolean.valueOf(present_signUpTime));
		if (present_signUpTime) {
			list.add(this.signUpTime);
		}

		boolean present_destroyTime = isSetDestroyTime();
		list.add(Boolean.valueOf(present_destroyTime));
		if (present_destroyTime) {
			list.add(this.destroyTime);
		}

		boolean present_userFlag = isSetUserFlag();
		list.add(Boolean.valueOf(present_userFlag));
		if (present_userFlag) {
			list.add(this.userFlag);
		}

		// List.hashCode starts at 1 and folds each element in order as 31 * h + elementHash. The
		// order of the adds above therefore determines the result, and reordering them changes
		// hash values without changing equality.
		return list.hashCode();
	}

	// Orders by field id. For each field, an unset value sorts before a set one, and when both are
	// set the values are compared with TBaseHelper.compareTo. The first nonzero result is
	// returned, so earlier ids dominate: a difference in header decides the order before token is
	// examined. A null other throws NullPointerException at other.getClass().
	public int compareTo(LoginResp other) {
		int lastComparison;
		// Instances of different runtime classes, such as a subclass, are ordered by fully
		// qualified class name before any field is looked at.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		// Boolean.FALSE.compareTo(Boolean.TRUE) is negative, so when this has no header and other
		// has one, this sorts first. When both lack one, the result is 0 and comparison moves on
		// to token.
		lastComparison = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Only this side's presence is checked here. That is enough, because the comparison above
		// has already returned unless both sides agree on presence.
		if (isSetHeader()) {
			// For Comparable arguments TBaseHelper.compareTo calls a.compareTo(b), so header order
			// is whatever RespHeader.compareTo defines.
			lastComparison = TBaseHelper.compareTo(this.header, other.header);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// The same presence-then-value step repeats for each string field in id order, ending with
		// userFlag at id 27.
		lastComparison = Boolean.valueOf(isSetToken()).compareTo(Boolean.valueOf(other.isSetToken()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetToken()) {
			// Strings compare by String.compareTo, lexicographically by UTF-16 code unit. So "B"
			// (66) sorts before "a" (97), and "ab" sorts before "abc".
			lastComparison = TBaseHelper.compareTo(this.token, other.token);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSigningKey()).compareTo(Boolean.valueOf(other.isSetSigningKey()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSigningKey()) {
			lastComparison = TBaseHelper.compareTo(this.signingKey, other.signingKey);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserId()) {
			lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUserName()).compareTo(Boolean.valueOf(other.isSetUserName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserName()) {
			lastComparison = TBaseHelper.compareTo(this.userName, other.userName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPassword()) {
			lastComparison = TBaseHelper.compareTo(this.password, other.password);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetName()) {
			lastComparison = TBaseHelper.compareTo(this.name, other.name);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetGenderCode()).compareTo(Boolean.valueOf(other.isSetGenderCode()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetGenderCode()) {
			lastComparison = TBaseHelper.compareTo(this.genderCode, other.genderCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetGender()).compareTo(Boolean.valueOf(other.isSetGender()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetGender()) {
			lastComparison = TBaseHelper.compareTo(this.gender, other.gender);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNationCode()).compareTo(Boolean.valueOf(other.isSetNationCode()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNationCode()) {
			lastComparison = TBaseHelper.compareTo(this.nationCode, other.nationCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNation()).compareTo(Boolean.valueOf(other.isSetNation()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNation()) {
			lastComparison = TBaseHelper.compareTo(this.nation, other.nation);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPaperType()).compareTo(Boolean.valueOf(other.isSetPaperType()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPaperType()) {
			lastComparison = TBaseHelper.compareTo(this.paperType, other.paperType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPaperName()).compareTo(Boolean.valueOf(other.isSetPaperName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPaperName()) {
			lastComparison = TBaseHelper.compareTo(this.paperName, other.paperName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPaperNumber()).compareTo(Boolean.valueOf(other.isSetPaperNumber()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPaperNumber()) {
			lastComparison = TBaseHelper.compareTo(this.paperNumber, other.paperNumber);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMedCode()).compareTo(Boolean.valueOf(other.isSetMedCode()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMedCode()) {
			lastComparison = TBaseHelper.compareTo(this.medCode, other.medCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMedName()).compareTo(Boolean.valueOf(other.isSetMedName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMedName()) {
			lastComparison = TBaseHelper.compareTo(this.medName, other.medName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMedNumber()).compareTo(Boolean.valueOf(other.isSetMedNumber()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMedNumber()) {
			lastComparison = TBaseHelper.compareTo(this.medNumber, other.medNumber);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMedInsurCode()).compareTo(Boolean.valueOf(other.isSetMedInsurCode()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMedInsurCode()) {
			lastComparison = TBaseHelper.compareTo(this.medInsurCode, other.medInsurCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMedInsurName()).compareTo(Boolean.valueOf(other.isSetMedInsurName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMedInsurName()) {
			lastComparison = TBaseHelper.compareTo(this.medInsurName, other.medInsurName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMedInsurNumber()).compareTo(Boolean.valueOf(other.isSetMedInsurNumber()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMedInsurNumber()) {
			lastComparison = TBaseHelper.compareTo(this.medInsurNumber, other.medInsurNumber);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPhoneNo()).compareTo(Boolean.valueOf(other.isSetPhoneNo()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhoneNo()) {
			lastComparison = TBaseHelper.compareTo(this.phoneNo, other.phoneNo);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEmail()).compareTo(Boolean.valueOf(other.isSetEmail()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEmail()) {
			lastComparison = TBaseHelper.compareTo(this.email, other.email);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAddress()).compareTo(Boolean.valueOf(other.isSetAddress()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAddress()) {
			lastComparison = TBaseHelper.compareTo(this.address, other.address);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBorn()).compareTo(Boolean.valueOf(other.isSetBorn()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBorn()) {
			lastComparison = TBaseHelper.compareTo(this.born, other.born);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSignUpTime()).compareTo(Boolean.valueOf(other.isSetSignUpTime()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSignUpTime()) {
			lastComparison = TBaseHelper.compareTo(this.signUpTime, other.signUpTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDestroyTime()).compareTo(Boolean.valueOf(other.isSetDestroyTime()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDestroyTime()) {
			lastComparison = TBaseHelper.compareTo(this.destroyTime, other.destroyTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUserFlag()).compareTo(Boolean.valueOf(other.isSetUserFlag()));
		// userFlag is compared last, so two instances that differ only there are ordered by it
		// alone.
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserFlag()) {
			lastComparison = TBaseHelper.compareTo(this.userFlag, other.userFlag);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Zero is returned only after none of the 27 fields produced a nonzero comparison.
		return 0;
	}

	// Delegates to findByThriftId, so an id outside 1 to 27 returns null instead of throwing. Use
	// findByThriftIdOrThrow where a miss should be an error.
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	// Picks the scheme from the protocol's scheme class and reads into this instance. Fields
	// absent from the input keep whatever this instance already held, so reading into a reused
	// object can mix old and new values. Calling clear first, or reading into a fresh instance,
	// avoids that.
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	// Uses the same lookup as read. The standard scheme calls validate before writing anything,
	// while the tuple scheme writes without calling it.
	public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	// Renders all 27 fields as name:value pairs in id order, separated by a comma and a space, and
	// prints the literal null for unset fields. Example: LoginResp(header:..., token:null,
	// signingKey:null, ...). Set and unset fields are both listed, so the output does not get
	// shorter for sparse instances.
	public String toString() {
		StringBuilder sb = new StringBuilder("LoginResp(");
		boolean first = true;

		sb.append("header:");
		if (this.header == null) {
			sb.append("null");
		} else {
			// StringBuilder.append(Object) goes through String.valueOf, so the nested header text
			// comes from RespHeader.toString.
			sb.append(this.header);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		// Each label is printed even when the value is null, so field positions in the text stay
		// the same from one instance to the next.
		sb.append("token:");
		if (this.token == null) {
			sb.append("null");
		} else {
			sb.append(this.token);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("signingKey:");
		if (this.signingKey == null) {
			sb.append("null");
		} else {
			sb.append(this.signingKey);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("userId:");
		if (this.userId == null) {
			sb.append("null");
		} else {
			sb.append(this.userId);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("userName:");
		if (this.userName == null) {
			sb.append("null");
		} else {
			sb.append(this.userName);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("password:");
		if (this.password == null) {
			sb.append("null");
		} else {
			sb.append(this.password);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("name:");
		if (this.name == null) {
			sb.append("null");
		} else {
			sb.append(this.name);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("genderCode:");
		if (this.genderCode == null) {
			sb.append("null");
		} else {
			sb.append(this.genderCode);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("gender:");
		if (this.gender == null) {
			sb.append("null");
		} else {
			sb.append(this.gender);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("nationCode:");
		if (this.nationCode == null) {
			sb.append("null");
		} else {
			sb.append(this.nationCode);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("nation:");
		if (this.nation == null) {
			sb.append("null");
		} else {
			sb.append(this.nation);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("paperType:");
		if (this.paperType == null) {
			sb.append("null");
		} else {
			sb.append(this.paperType);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("paperName:");
		if (this.paperName == null) {
			sb.append("null");
		} else {
			sb.append(this.paperName);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("paperNumber:");
		if (this.paperNumber == null) {
			sb.append("null");
		} else {
			sb.append(this.paperNumber);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("medCode:");
		if (this.medCode == null) {
			sb.append("null");
		} else {
			sb.append(this.medCode);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("medName:");
		if (this.medName == null) {
			sb.append("null");
		} else {
			sb.append(this.medName);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("medNumber:");
		if (this.medNumber == null) {
			sb.append("null");
		} else {
			sb.append(this.medNumber);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("medInsurCode:");
		if (this.medInsurCode == null) {
			sb.append("null");
		} else {
			sb.append(this.medInsurCode);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("medInsurName:");
		if (this.medInsurName == null) {
			sb.append("null");
		} else {
			sb.append(this.medInsurName);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("medInsurNumber:");
		if (this.medInsurNumber == null) {
			sb.append("null");
		} else {
			sb.append(this.medInsurNumber);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("phoneNo:");
		if (this.phoneNo == null) {
			sb.append("null");
		} else {
			sb.append(this.phoneNo);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("email:");
		if (this.email == null) {
			sb.append("null");
		} else {
			sb.append(this.email);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("address:");
		if (this.address == null) {
			sb.append("null");
		} else {
			sb.append(this.address);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("born:");
		if (this.born == null) {
			sb.append("null");
		} else {
			sb.append(this.born);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("signUpTime:");
		if (this.signUpTime == null) {
			sb.append("null");
		} else {
			sb.append(this.signUpTime);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("destroyTime:");
		if (this.destroyTime == null) {
			sb.append("null");
		} else {
			sb.append(this.destroyTime);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		// userFlag is last, so no separator follows it before the closing parenthesis.
		sb.append("userFlag:");
		if (this.userFlag == null) {
			sb.append("null");
		} else {
			sb.append(this.userFlag);
		}
		sb.append(")");
		return sb.toString();
	}

	// No field of this struct is required, so the only check is delegated to the header when it is
	// present. The standard scheme calls this after reading a struct and before writing one. A
	// TException from the header stops the write before writeStructBegin, so no bytes are emitted.
	public void validate() throws TException {
		if (this.header != null) {
			this.header.validate();
		}
	}

	// Java serialization hook that writes the struct with TCompactProtocol over the object stream
	// instead of using default field serialization. TException is wrapped in IOException because
	// that is the checked exception this hook may throw.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// TCompactProtocol reports StandardScheme, so this goes through the tagged encoding of
			// LoginRespStandardScheme.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Reads back what writeObject wrote. Deserialization does not run LoginResp's constructors, so
	// every field, header included, starts null, and only fields found in the stream are filled
	// in. An absent header therefore stays null rather than becoming an empty RespHeader.
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			// The TException is kept as the cause, so a corrupt stream can be diagnosed from the
			// IOException.
			throw new IOException(te);
		}
	}

	// Holds one constant per field, pairing the wire id with the field name used in metadata.
	// Constants are declared in id order. metaDataMap, equals, hashCode, compareTo and both
	// schemes walk fields in that same order.
	public static enum _Fields implements TFieldIdEnum {
		HEADER((short) 1, "header"), TOKEN((short) 2, "token"), SIGNING_KEY((short) 3, "signingKey"), USER_ID(
				(short) 4, "userId"), USER_NAME((short) 5, "userName"), PASSWORD((short) 6,
						"password"), NAME((short) 7, "name"), GENDER_CODE((short) 8,
								"genderCode"), GENDER((short) 9, "gender"), NATION_CODE((short) 10,
										"nationCode"), NATION((short) 11, "nation"), PAPER_TYPE((short) 12,
												"paperType"), PAPER_NAME((short) 13,
														"paperName"), PAPER_NUMBER((short) 14,
																"paperNumber"), MED_CODE((short) 15,
																		"medCode"), MED_NAME((short) 16,
																				"medName"), MED_NUMBER(
																						(short) 17,
																						"medNumber"), MED_INSUR_CODE(
																								(short) 18,
																								"medInsurCode"), MED_INSUR_NAME(
																										(short) 19,
																										"medInsurName"), MED_INSUR_NUMBER(
																												(short) 20,
																												"medInsurNumber"), PHONE_NO(
																														(short) 21,
																														"phoneNo"), EMAIL(
																																(short) 22,
																																"email"), ADDRESS(
																																		(short) 23,
																																		"address"), BORN(
																																				(short) 24,
																																				"born"), SIGN_UP_TIME(
																																						(short) 25,
																																						"signUpTime"), DESTROY_TIME(
																																								(short) 26,
																																								"destroyTime"), USER_FLAG(
																																										(short) 27,
																																										"userFlag");

		/**
		 * Name-to-constant index used by findByName and filled once by the static block below.
		 * Keys are the field names exactly as written in the constants, such as signUpTime for
		 * SIGN_UP_TIME.
		 */
		private static final Map<String, _Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		static {
			// An enum's static initializer runs after its constants are constructed, so every
			// getFieldName call here sees an initialized name. The 27 names are distinct, so no
			// entry overwrites another.
			for (_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}

		/**
		 * Maps a wire id to its constant with a plain switch. Ids 1 to 27 match. Anything else,
		 * including 0 and negative values, returns null, so callers can treat the id as unknown
		 * instead of failing.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return HEADER;
			case 2:
				return TOKEN;
			case 3:
				return SIGNING_KEY;
			case 4:
				return USER_ID;
			case 5:
				return USER_NAME;
			case 6:
				return PASSWORD;
			case 7:
				return NAME;
			case 8:
				return GENDER_CODE;
			case 9:
				return GENDER;
			case 10:
				return NATION_CODE;
			case 11:
				return NATION;
			case 12:
				return PAPER_TYPE;
			case 13:
				return PAPER_NAME;
			case 14:
				return PAPER_NUMBER;
			case 15:
				return MED_CODE;
			case 16:
				return MED_NAME;
			case 17:
				return MED_NUMBER;
			case 18:
				return MED_INSUR_CODE;
			case 19:
				return MED_INSUR_NAME;
			case 20:
				return MED_INSUR_NUMBER;
			case 21:
				return PHONE_NO;
			case 22:
				return EMAIL;
			case 23:
				return ADDRESS;
			case 24:
				return BORN;
			case 25:
				return SIGN_UP_TIME;
			case 26:
				return DESTROY_TIME;
			case 27:
				return USER_FLAG;
			}
			return null;
		}

		/**
		 * For callers that treat an unknown id as an error. For example, id 28 raises
		 * IllegalArgumentException with the message Field 28 doesn't exist!
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		/**
		 * Case-sensitive lookup, so an unknown name such as Token with a capital T returns null.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		/**
		 * Enum constructors run once per constant during class initialization. The id and name are
		 * final and do not change afterwards.
		 */
		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		/**
		 * This is the id the standard scheme writes before a field, and the value matched by the
		 * switch in findByThriftId.
		 */
		public short getThriftFieldId() {
			return this._thriftId;
		}

		/**
		 * This name is the key in byName. It is the same text that toString prints as the field's
		 * label.
		 */
		public String getFieldName() {
			return this._fieldName;
		}
	}

	// Hands out a new scheme object on every getScheme call. read and write in LoginResp fetch one
	// per call, so no scheme instance is shared between calls.
	private static class LoginRespStandardSchemeFactory implements SchemeFactory {
		public LoginResp.LoginRespStandardScheme getScheme() {
			return new LoginResp.LoginRespStandardScheme();
		}
	}

	// Tagged encoding. Writing emits a header for each present field. Reading loops over whatever
	// fields arrive, dispatches on their id, and skips both unknown ids and known ids with an
	// unexpected type. Input from a struct with extra or retyped fields can therefore still be
	// read.
	private static class LoginRespStandardScheme extends StandardScheme<LoginResp> {
		public void read(org.apache.thrift.protocol.TProtocol iprot, LoginResp struct) throws TException {
			// The struct name returned here is ignored; fields are matched by id alone.
			iprot.readStructBegin();
			while (true) {
				// Each pass reads one field header. Type 0 is the stop marker that writeFieldStop
				// emits at the end of the standard write, and it ends the loop.
				org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == 0) {
					break;
				}
				// Dispatches on the wire id. The type test inside each case stops a field whose id
				// matches but whose type does not from being misread, and skips it instead.
				switch (schemeField.id) {
				case 1:
					// 12 is the struct type code. A fresh RespHeader is allocated before reading,
					// so any header this instance already held is replaced rather than read into.
					if (schemeField.type == 12) {
						struct.header = new RespHeader();
						struct.header.read(iprot);
						struct.setHeaderIsSet(true);
					} else {
						// TProtocolUtil.skip consumes the whole value according to its declared
						// type, nested structs included, so the stream stays aligned for the next
						// field header.
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 2:
					if (schemeField.type == 11) {
						// 11 is the string type code. readString returns the decoded value, which
						// may be an empty string, and an empty string still counts as set.
						struct.token = iprot.readString();
						struct.setTokenIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 3:
					if (schemeField.type == 11) {
						struct.signingKey = iprot.readString();
						struct.setSigningKeyIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 4:
					if (schemeField.type == 11) {
						struct.userId = iprot.readString();
						struct.setUserIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 5:
					if (schemeField.type == 11) {
						struct.userName = iprot.readString();
						struct.setUserNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 6:
					if (schemeField.type == 11) {
						struct.password = iprot.readString();
						struct.setPasswordIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 7:
					if (schemeField.type == 11) {
						struct.name = iprot.readString();
						struct.setNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 8:
					if (schemeField.type == 11) {
						struct.genderCode = iprot.readString();
						struct.setGenderCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 9:
					if (schemeField.type == 11) {
						struct.gender = iprot.readString();
						struct.setGenderIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 10:
					if (schemeField.type == 11) {
						struct.nationCode = iprot.readString();
						struct.setNationCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 11:
					if (schemeField.type == 11) {
						struct.nation = iprot.readString();
						struct.setNationIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 12:
					if (schemeField.type == 11) {
						struct.paperType = iprot.readString();
						struct.setPaperTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 13:
					if (schemeField.type == 11) {
						struct.paperName = iprot.readString();
						struct.setPaperNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 14:
					if (schemeField.type == 11) {
						struct.paperNumber = iprot.readString();
						struct.setPaperNumberIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 15:
					if (schemeField.type == 11) {
						struct.medCode = iprot.readString();
						struct.setMedCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 16:
					if (schemeField.type == 11) {
						struct.medName = iprot.readString();
						struct.setMedNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 17:
					if (schemeField.type == 11) {
						struct.medNumber = iprot.readString();
						struct.setMedNumberIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 18:
					if (schemeField.type == 11) {
						struct.medInsurCode = iprot.readString();
						struct.setMedInsurCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 19:
					if (schemeField.type == 11) {
						struct.medInsurName = iprot.readString();
						struct.setMedInsurNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 20:
					if (schemeField.type == 11) {
						struct.medInsurNumber = iprot.readString();
						struct.setMedInsurNumberIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 21:
					if (schemeField.type == 11) {
						struct.phoneNo = iprot.readString();
						struct.setPhoneNoIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 22:
					if (schemeField.type == 11) {
						struct.email = iprot.readString();
						struct.setEmailIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 23:
					if (schemeField.type == 11) {
						struct.address = iprot.readString();
						struct.setAddressIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 24:
					if (schemeField.type == 11) {
						struct.born = iprot.readString();
						struct.setBornIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 25:
					if (schemeField.type == 11) {
						struct.signUpTime = iprot.readString();
						struct.setSignUpTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 26:
					if (schemeField.type == 11) {
						struct.destroyTime = iprot.readString();
						struct.setDestroyTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 27:
					if (schemeField.type == 11) {
						struct.userFlag = iprot.readString();
						struct.setUserFlagIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				// Ids outside 1 to 27, such as 28, are consumed and dropped without error.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				// Called after every field, skipped ones included, so that each readFieldBegin has
				// its matching end as the protocol expects.
				iprot.readFieldEnd();
			}

			iprot.readStructEnd();
			// Validation runs after the entire struct has been consumed. Even when it throws, the
			// input stream is already positioned past this struct.
			struct.validate();
		}

		/**
		 * Validates first, then writes the present fields in id order, followed by the stop
		 * marker. A field is written only when it is non-null. Because the default constructor
		 * creates a header, a freshly built instance still writes field 1.
		 */
		public void write(org.apache.thrift.protocol.TProtocol oprot, LoginResp struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(LoginResp.STRUCT_DESC);
			// When header is null, field 1 is omitted. The reading side then keeps whatever header
			// its target instance already had, which is an empty one for a default-constructed
			// target.
			if (struct.header != null) {
				oprot.writeFieldBegin(LoginResp.HEADER_FIELD_DESC);
				// The header writes itself through the same protocol object, so its own encoding
				// is nested inside field 1.
				struct.header.write(oprot);
				oprot.writeFieldEnd();
			}
			// The null check is the presence test. An empty string is non-null and is written as a
			// zero-length string, while null writes nothing for id 2.
			if (struct.token != null) {
				oprot.writeFieldBegin(LoginResp.TOKEN_FIELD_DESC);
				oprot.writeString(struct.token);
				oprot.writeFieldEnd();
			}
			if (struct.signingKey != null) {
				oprot.writeFieldBegin(LoginResp.SIGNING_KEY_FIELD_DESC);
				oprot.writeString(struct.signingKey);
				oprot.writeFieldEnd();
			}
			if (struct.userId != null) {
				oprot.writeFieldBegin(LoginResp.USER_ID_FIELD_DESC);
				oprot.writeString(struct.userId);
				oprot.writeFieldEnd();
			}
			if (struct.userName != null) {
				oprot.writeFieldBegin(LoginResp.USER_NAME_FIELD_DESC);
				oprot.writeString(struct.userName);
				oprot.writeFieldEnd();
			}
			if (struct.password != null) {
				oprot.writeFieldBegin(LoginResp.PASSWORD_FIELD_DESC);
				oprot.writeString(struct.password);
				oprot.writeFieldEnd();
			}
			if (struct.name != null) {
				oprot.writeFieldBegin(LoginResp.NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			if (struct.genderCode != null) {
				oprot.writeFieldBegin(LoginResp.GENDER_CODE_FIELD_DESC);
				oprot.writeString(struct.genderCode);
				oprot.writeFieldEnd();
			}
			if (struct.gender != null) {
				oprot.writeFieldBegin(LoginResp.GENDER_FIELD_DESC);
				oprot.writeString(struct.gender);
				oprot.writeFieldEnd();
			}
			if (struct.nationCode != null) {
				oprot.writeFieldBegin(LoginResp.NATION_CODE_FIELD_DESC);
				oprot.writeString(struct.nationCode);
				oprot.writeFieldEnd();
			}
			if (struct.nation != null) {
				oprot.writeFieldBegin(LoginResp.NATION_FIELD_DESC);
				oprot.writeString(struct.nation);
				oprot.writeFieldEnd();
			}
			if (struct.paperType != null) {
				oprot.writeFieldBegin(LoginResp.PAPER_TYPE_FIELD_DESC);
				oprot.writeString(struct.paperType);
				oprot.writeFieldEnd();
			}
			if (struct.paperName != null) {
				oprot.writeFieldBegin(LoginResp.PAPER_NAME_FIELD_DESC);
				oprot.writeString(struct.paperName);
				oprot.writeFieldEnd();
			}
			if (struct.paperNumber != null) {
				oprot.writeFieldBegin(LoginResp.PAPER_NUMBER_FIELD_DESC);
				oprot.writeString(struct.paperNumber);
				oprot.writeFieldEnd();
			}
			if (struct.medCode != null) {
				oprot.writeFieldBegin(LoginResp.MED_CODE_FIELD_DESC);
				oprot.writeString(struct.medCode);
				oprot.writeFieldEnd();
			}
			if (struct.medName != null) {
				oprot.writeFieldBegin(LoginResp.MED_NAME_FIELD_DESC);
				oprot.writeString(struct.medName);
				oprot.writeFieldEnd();
			}
			if (struct.medNumber != null) {
				oprot.writeFieldBegin(LoginResp.MED_NUMBER_FIELD_DESC);
				oprot.writeString(struct.medNumber);
				oprot.writeFieldEnd();
			}
			if (struct.medInsurCode != null) {
				oprot.writeFieldBegin(LoginResp.MED_INSUR_CODE_FIELD_DESC);
				oprot.writeString(struct.medInsurCode);
				oprot.writeFieldEnd();
			}
			if (struct.medInsurName != null) {
				oprot.writeFieldBegin(LoginResp.MED_INSUR_NAME_FIELD_DESC);
				oprot.writeString(struct.medInsurName);
				oprot.writeFieldEnd();
			}
			if (struct.medInsurNumber != null) {
				oprot.writeFieldBegin(LoginResp.MED_INSUR_NUMBER_FIELD_DESC);
				oprot.writeString(struct.medInsurNumber);
				oprot.writeFieldEnd();
			}
			if (struct.phoneNo != null) {
				oprot.writeFieldBegin(LoginResp.PHONE_NO_FIELD_DESC);
				oprot.writeString(struct.phoneNo);
				oprot.writeFieldEnd();
			}
			if (struct.email != null) {
				oprot.writeFieldBegin(LoginResp.EMAIL_FIELD_DESC);
				oprot.writeString(struct.email);
				oprot.writeFieldEnd();
			}
			if (struct.address != null) {
				oprot.writeFieldBegin(LoginResp.ADDRESS_FIELD_DESC);
				oprot.writeString(struct.address);
				oprot.writeFieldEnd();
			}
			if (struct.born != null) {
				oprot.writeFieldBegin(LoginResp.BORN_FIELD_DESC);
				oprot.writeString(struct.born);
				oprot.writeFieldEnd();
			}
			if (struct.signUpTime != null) {
				oprot.writeFieldBegin(LoginResp.SIGN_UP_TIME_FIELD_DESC);
				oprot.writeString(struct.signUpTime);
				oprot.writeFieldEnd();
			}
			if (struct.destroyTime != null) {
				oprot.writeFieldBegin(LoginResp.DESTROY_TIME_FIELD_DESC);
				oprot.writeString(struct.destroyTime);
				oprot.writeFieldEnd();
			}
			if (struct.userFlag != null) {
				oprot.writeFieldBegin(LoginResp.USER_FLAG_FIELD_DESC);
				oprot.writeString(struct.userFlag);
				oprot.writeFieldEnd();
			}
			// The stop marker is what ends the reader's loop. A reader that sees no stop takes
			// whatever bytes follow as another field header.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	// Follows the same pattern as the standard factory, creating a new tuple scheme on each
	// getScheme call.
	private static class LoginRespTupleSchemeFactory implements SchemeFactory {
		public LoginResp.LoginRespTupleScheme getScheme() {
			return new LoginResp.LoginRespTupleScheme();
		}
	}

	// Positional encoding: a presence bit set followed by only the present values, with no ids or
	// types on the wire. Writer and reader must agree on the exact field list and order, since
	// nothing in the data says which value belongs to which field. Unlike the standard scheme, it
	// cannot skip unknown fields.
	private static class LoginRespTupleScheme extends TupleScheme<LoginResp> {
		public void write(org.apache.thrift.protocol.TProtocol prot, LoginResp struct) throws TException {
			// writeBitSet and readBitSet are declared on TTupleProtocol rather than on TProtocol,
			// so the cast is needed. LoginResp.read and write send a protocol here only when it
			// reports TupleScheme.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i stands for field id i + 1, so header is bit 0 and userFlag is bit 26. For
			// example, an instance with only header and token set produces bits 0 and 1.
			BitSet optionals = new BitSet();
			if (struct.isSetHeader()) {
				optionals.set(0);
			}
			if (struct.isSetToken()) {
				optionals.set(1);
			}
			if (struct.isSetSigningKey()) {
				optionals.set(2);
			}
			if (struct.isSetUserId()) {
				optionals.set(3);
			}
			if (struct.isSetUserName()) {
				optionals.set(4);
			}
			if (struct.isSetPassword()) {
				optionals.set(5);
			}
			if (struct.isSetName()) {
				optionals.set(6);
			}
			if (struct.isSetGenderCode()) {
				optionals.set(7);
			}
			if (struct.isSetGender()) {
				optionals.set(8);
			}
			if (struct.isSetNationCode()) {
				optionals.set(9);
			}
			if (struct.isSetNation()) {
				optionals.set(10);
			}
			if (struct.isSetPaperType()) {
				optionals.set(11);
			}
			if (struct.isSetPaperName()) {
				optionals.set(12);
			}
			if (struct.isSetPaperNumber()) {
				optionals.set(13);
			}
			if (struct.isSetMedCode()) {
				optionals.set(14);
			}
			if (struct.isSetMedName()) {
				optionals.set(15);
			}
			if (struct.isSetMedNumber()) {
				optionals.set(16);
			}
			if (struct.isSetMedInsurCode()) {
				optionals.set(17);
			}
			if (struct.isSetMedInsurName()) {
				optionals.set(18);
			}
			if (struct.isSetMedInsurNumber()) {
				optionals.set(19);
			}
			if (struct.isSetPhoneNo()) {
				optionals.set(20);
			}
			if (struct.isSetEmail()) {
				optionals.set(21);
			}
			if (struct.isSetAddress()) {
				optionals.set(22);
			}
			if (struct.isSetBorn()) {
				optionals.set(23);
			}
			if (struct.isSetSignUpTime()) {
				optionals.set(24);
			}
			if (struct.isSetDestroyTime()) {
				optionals.set(25);
			}
			if (struct.isSetUserFlag()) {
				optionals.set(26);
			}
			// The width 27 is fixed no matter how many bits are set, and read passes the same 27
			// to readBitSet. Both numbers have to change together if a field is added.
			oprot.writeBitSet(optionals, 27);
			// Values follow in the same order as the bits. Each presence test is repeated, so a
			// value is written exactly when its bit was set.
			if (struct.isSetHeader()) {
				// The header writes itself through this tuple protocol, and its encoding is
				// decided by RespHeader.
				struct.header.write(oprot);
			}
			if (struct.isSetToken()) {
				oprot.writeString(struct.token);
			}
			if (struct.isSetSigningKey()) {
				oprot.writeString(struct.signingKey);
			}
			if (struct.isSetUserId()) {
				oprot.writeString(struct.userId);
			}
			if (struct.isSetUserName()) {
				oprot.writeString(struct.userName);
			}
			if (struct.isSetPassword()) {
				oprot.writeString(struct.password);
			}
			if (struct.isSetName()) {
				oprot.writeString(struct.name);
			}
			if (struct.isSetGenderCode()) {
				oprot.writeString(struct.genderCode);
			}
			if (struct.isSetGender()) {
				oprot.writeString(struct.gender);
			}
			if (struct.isSetNationCode()) {
				oprot.writeString(struct.nationCode);
			}
			if (struct.isSetNation()) {
				oprot.writeString(struct.nation);
			}
			if (struct.isSetPaperType()) {
				oprot.writeString(struct.paperType);
			}
			if (struct.isSetPaperName()) {
				oprot.writeString(struct.paperName);
			}
			if (struct.isSetPaperNumber()) {
				oprot.writeString(struct.paperNumber);
			}
			if (struct.isSetMedCode()) {
				oprot.writeString(struct.medCode);
			}
			if (struct.isSetMedName()) {
				oprot.writeString(struct.medName);
			}
			if (struct.isSetMedNumber()) {
				oprot.writeString(struct.medNumber);
			}
			if (struct.isSetMedInsurCode()) {
				oprot.writeString(struct.medInsurCode);
			}
			if (struct.isSetMedInsurName()) {
				oprot.writeString(struct.medInsurName);
			}
			if (struct.isSetMedInsurNumber()) {
				oprot.writeString(struct.medInsurNumber);
			}
			if (struct.isSetPhoneNo()) {
				oprot.writeString(struct.phoneNo);
			}
			if (struct.isSetEmail()) {
				oprot.writeString(struct.email);
			}
			if (struct.isSetAddress()) {
				oprot.writeString(struct.address);
			}
			if (struct.isSetBorn()) {
				oprot.writeString(struct.born);
			}
			if (struct.isSetSignUpTime()) {
				oprot.writeString(struct.signUpTime);
			}
			if (struct.isSetDestroyTime()) {
				oprot.writeString(struct.destroyTime);
			}
			if (struct.isSetUserFlag()) {
				oprot.writeString(struct.userFlag);
			}
		}

		/**
		 * Mirror of write: reads the 27-bit mask, then one value per set bit in field-id order.
		 * Fields whose bit is clear are left untouched, so a reused instance keeps its old values
		 * for them. No validate call is made here.
		 */
		public void read(org.apache.thrift.protocol.TProtocol prot, LoginResp struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The width must equal the writer's 27; a mismatch would shift every value that
			// follows.
			BitSet incoming = iprot.readBitSet(27);
			// A bit is set only when the writer found the field non-null, so each set bit here is
			// followed by exactly one value.
			if (incoming.get(0)) {
				// A fresh RespHeader replaces any existing header before reading into it.
				struct.header = new RespHeader();
				struct.header.read(iprot);
				struct.setHeaderIsSet(true);
			}
			if (incoming.get(1)) {
				// Strings are read in the order the writer wrote them. Reordering these blocks
				// without reordering the writer would assign values to the wrong fields.
				struct.token = iprot.readString();
				struct.setTokenIsSet(true);
			}
			if (incoming.get(2)) {
				struct.signingKey = iprot.readString();
				struct.setSigningKeyIsSet(true);
			}
			if (incoming.get(3)) {
				struct.userId = iprot.readString();
				struct.setUserIdIsSet(true);
			}
			if (incoming.get(4)) {
				struct.userName = iprot.readString();
				struct.setUserNameIsSet(true);
			}
			if (incoming.get(5)) {
				struct.password = iprot.readString();
				struct.setPasswordIsSet(true);
			}
			if (incoming.get(6)) {
				struct.name = iprot.readString();
				struct.setNameIsSet(true);
			}
			if (incoming.get(7)) {
				struct.genderCode = iprot.readString();
				struct.setGenderCodeIsSet(true);
			}
			if (incoming.get(8)) {
				struct.gender = iprot.readString();
				struct.setGenderIsSet(true);
			}
			if (incoming.get(9)) {
				struct.nationCode = iprot.readString();
				struct.setNationCodeIsSet(true);
			}
			if (incoming.get(10)) {
				struct.nation = iprot.readString();
				struct.setNationIsSet(true);
			}
			if (incoming.get(11)) {
				struct.paperType = iprot.readString();
				struct.setPaperTypeIsSet(true);
			}
			if (incoming.get(12)) {
				struct.paperName = iprot.readString();
				struct.setPaperNameIsSet(true);
			}
			if (incoming.get(13)) {
				struct.paperNumber = iprot.readString();
				struct.setPaperNumberIsSet(true);
			}
			if (incoming.get(14)) {
				struct.medCode = iprot.readString();
				struct.setMedCodeIsSet(true);
			}
			if (incoming.get(15)) {
				struct.medName = iprot.readString();
				struct.setMedNameIsSet(true);
			}
			if (incoming.get(16)) {
				struct.medNumber = iprot.readString();
				struct.setMedNumberIsSet(true);
			}
			if (incoming.get(17)) {
				struct.medInsurCode = iprot.readString();
				struct.setMedInsurCodeIsSet(true);
			}
			if (incoming.get(18)) {
				struct.medInsurName = iprot.readString();
				struct.setMedInsurNameIsSet(true);
			}
			if (incoming.get(19)) {
				struct.medInsurNumber = iprot.readString();
				struct.setMedInsurNumberIsSet(true);
			}
			if (incoming.get(20)) {
				struct.phoneNo = iprot.readString();
				struct.setPhoneNoIsSet(true);
			}
			if (incoming.get(21)) {
				struct.email = iprot.readString();
				struct.setEmailIsSet(true);
			}
			if (incoming.get(22)) {
				struct.address = iprot.readString();
				struct.setAddressIsSet(true);
			}
			if (incoming.get(23)) {
				struct.born = iprot.readString();
				struct.setBornIsSet(true);
			}
			if (incoming.get(24)) {
				struct.signUpTime = iprot.readString();
				struct.setSignUpTimeIsSet(true);
			}
			if (incoming.get(25)) {
				struct.destroyTime = iprot.readString();
				struct.setDestroyTimeIsSet(true);
			}
			// Bit 26 is the last one the 27-bit mask carries, matching userFlag at id 27.
			if (incoming.get(26)) {
				struct.userFlag = iprot.readString();
				struct.setUserFlagIsSet(true);
			}
		}
	}
}
