/*
 * Holds one visit record made of twenty optional string fields and converts it to and from Apache
 * Thrift protocols. Values come in through the constructors, the chainable setters or
 * setFieldValue, and go out through the getters, getFieldValue or write, while read fills an
 * existing instance in place. A field counts as present exactly when it is non-null, and equals,
 * hashCode, compareTo and both wire schemes all rely on that one test. read and write look up a
 * scheme by the protocol's scheme class in the static schemes map. The standard scheme tags each
 * value with its field id, while the tuple scheme sends a 20-bit presence mask followed by the
 * present values in declaration order.
 */
package com.neusoft.niox.hghdc.api.tf.resp;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 就诊信息
 * 
 */
public class MedInfoDto implements org.apache.thrift.TBase<MedInfoDto, MedInfoDto._Fields>, java.io.Serializable, Cloneable, Comparable<MedInfoDto> {
  /**
   * Struct header passed to writeStructBegin by the standard scheme's write; the tuple scheme
   * writes no struct header, so only the tagged format uses this name.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MedInfoDto");

  /**
   * Each descriptor pairs a wire name with type STRING and a numeric id; the id, not the name, is
   * what the standard scheme writes before each value and what its read switch matches on, so
   * changing an id here without changing the matching read case and _Fields constant would make
   * written and read ids disagree.
   */
  private static final org.apache.thrift.protocol.TField MED_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("medDate", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FEE_FIELD_DESC = new org.apache.thrift.protocol.TField("fee", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField DOCTOR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorName", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField PATIENT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("patientName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField HOSP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("hospId", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField HOSP_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("hospName", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField DEPT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("deptName", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField REG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("regId", org.apache.thrift.protocol.TType.STRING, (short)8);
  /**
   * Ids jump from 8 to 10: no descriptor, enum constant or read case uses id 9, so a field 9
   * arriving on the wire falls to the default branch of the standard read and is skipped.
   */
  private static final org.apache.thrift.protocol.TField EVAL_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("evalStatus", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField REG_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("regStatus", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField REG_PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField("regPassword", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField PAPER_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("paperNumber", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField HIS_REG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("hisRegId", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField MED_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("medTime", org.apache.thrift.protocol.TType.STRING, (short)15);
  private static final org.apache.thrift.protocol.TField PAPERS_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("papersId", org.apache.thrift.protocol.TType.STRING, (short)16);
  private static final org.apache.thrift.protocol.TField PAPERS_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("papersName", org.apache.thrift.protocol.TType.STRING, (short)17);
  private static final org.apache.thrift.protocol.TField EVALUATE_FIELD_DESC = new org.apache.thrift.protocol.TField("evaluate", org.apache.thrift.protocol.TType.STRING, (short)18);
  private static final org.apache.thrift.protocol.TField PHONE_NO_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneNo", org.apache.thrift.protocol.TType.STRING, (short)19);
  private static final org.apache.thrift.protocol.TField DEPT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("deptId", org.apache.thrift.protocol.TType.STRING, (short)20);
  /**
   * Highest id in use is 21, giving twenty fields in all; the tuple scheme's mask width of 20
   * matches this count, not the highest id.
   */
  private static final org.apache.thrift.protocol.TField DOCTOR_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorId", org.apache.thrift.protocol.TType.STRING, (short)21);

  /**
   * Maps a scheme class to the factory that builds the matching reader/writer; read and write
   * index it with the protocol's getScheme() result, so only the two classes registered below
   * resolve to a factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: field-by-field encoding with id and type tags, tolerant of unknown or extra
    // fields.
    schemes.put(StandardScheme.class, new MedInfoDtoStandardSchemeFactory());
    // Tuple scheme: compact encoding with a presence bit mask and no per-field tags; both sides
    // must list the fields in the same order.
    schemes.put(TupleScheme.class, new MedInfoDtoTupleSchemeFactory());
  }

  /**
   * Fields are public and are read and written directly by the scheme classes below; null means
   * the field is absent, and no separate presence flag exists for any of them.
   */
  public String medDate;
  public String fee;
  public String doctorName;
  public String patientName;
  public String hospId;
  public String hospName;
  public String deptName;
  public String regId;
  public String evalStatus;
  public String regStatus;
  public String regPassword;
  public String paperNumber;
  public String hisRegId;
  public String medTime;
  public String papersId;
  public String papersName;
  public String evaluate;
  public String phoneNo;
  public String deptId;
  public String doctorId;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the wire name; the constants are declared in
     * the same order as the fields, the tuple mask bits 0 to 19 and the comparison order in
     * compareTo.
     */
    MED_DATE((short)1, "medDate"),
    FEE((short)2, "fee"),
    DOCTOR_NAME((short)3, "doctorName"),
    PATIENT_NAME((short)4, "patientName"),
    HOSP_ID((short)5, "hospId"),
    HOSP_NAME((short)6, "hospName"),
    DEPT_NAME((short)7, "deptName"),
    REG_ID((short)8, "regId"),
    EVAL_STATUS((short)10, "evalStatus"),
    REG_STATUS((short)11, "regStatus"),
    REG_PASSWORD((short)12, "regPassword"),
    PAPER_NUMBER((short)13, "paperNumber"),
    HIS_REG_ID((short)14, "hisRegId"),
    MED_TIME((short)15, "medTime"),
    PAPERS_ID((short)16, "papersId"),
    PAPERS_NAME((short)17, "papersName"),
    EVALUATE((short)18, "evaluate"),
    PHONE_NO((short)19, "phoneNo"),
    DEPT_ID((short)20, "deptId"),
    DOCTOR_ID((short)21, "doctorId");

    /**
     * Name-to-constant index used by findByName, filled once in the static block below and not
     * changed afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant in declaration order; field names are distinct, so no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a numeric id straight to its constant. Ids 1 to 8 and 10 to 21 resolve; 9, 0,
      // negatives and anything above 21 return null. For example findByThriftId(21) gives
      // DOCTOR_ID, while findByThriftId(9) gives null.
      switch(fieldId) {
        case 1: // MED_DATE
          return MED_DATE;
        case 2: // FEE
          return FEE;
        case 3: // DOCTOR_NAME
          return DOCTOR_NAME;
        case 4: // PATIENT_NAME
          return PATIENT_NAME;
        case 5: // HOSP_ID
          return HOSP_ID;
        case 6: // HOSP_NAME
          return HOSP_NAME;
        case 7: // DEPT_NAME
          return DEPT_NAME;
        case 8: // REG_ID
          return REG_ID;
        case 10: // EVAL_STATUS
          return EVAL_STATUS;
        case 11: // REG_STATUS
          return REG_STATUS;
        case 12: // REG_PASSWORD
          return REG_PASSWORD;
        case 13: // PAPER_NUMBER
          return PAPER_NUMBER;
        case 14: // HIS_REG_ID
          return HIS_REG_ID;
        case 15: // MED_TIME
          return MED_TIME;
        case 16: // PAPERS_ID
          return PAPERS_ID;
        case 17: // PAPERS_NAME
          return PAPERS_NAME;
        case 18: // EVALUATE
          return EVALUATE;
        case 19: // PHONE_NO
          return PHONE_NO;
        case 20: // DEPT_ID
          return DEPT_ID;
        case 21: // DOCTOR_ID
          return DOCTOR_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId but turns the null result into an exception; for example an
      // id of 22 throws IllegalArgumentException with the message "Field 22 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the wire name exactly and case-sensitively: "medDate" finds MED_DATE, while
      // "med_date" or "MedDate" return null, as does a null name since the map holds no null key.
      return byName.get(name);
    }

    /**
     * Stored as short because Thrift field ids are 16-bit on the wire; getThriftFieldId returns it
     * unchanged.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Per-field metadata keyed by constant, exposed read-only; every entry describes a plain string
   * with DEFAULT requirement.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, so iterating metaDataMap visits fields in
    // the same order as the descriptors.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // DEFAULT requirement means the field is neither required nor optional, which is why validate
    // has nothing to check and why write skips null values instead of failing.
    tmpMap.put(_Fields.MED_DATE, new org.apache.thrift.meta_data.FieldMetaData("medDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FEE, new org.apache.thrift.meta_data.FieldMetaData("fee", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DOCTOR_NAME, new org.apache.thrift.meta_data.FieldMetaData("doctorName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PATIENT_NAME, new org.apache.thrift.meta_data.FieldMetaData("patientName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOSP_ID, new org.apache.thrift.meta_data.FieldMetaData("hospId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOSP_NAME, new org.apache.thrift.meta_data.FieldMetaData("hospName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEPT_NAME, new org.apache.thrift.meta_data.FieldMetaData("deptName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_ID, new org.apache.thrift.meta_data.FieldMetaData("regId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EVAL_STATUS, new org.apache.thrift.meta_data.FieldMetaData("evalStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_STATUS, new org.apache.thrift.meta_data.FieldMetaData("regStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_PASSWORD, new org.apache.thrift.meta_data.FieldMetaData("regPassword", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAPER_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("paperNumber", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HIS_REG_ID, new org.apache.thrift.meta_data.FieldMetaData("hisRegId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MED_TIME, new org.apache.thrift.meta_data.FieldMetaData("medTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAPERS_ID, new org.apache.thrift.meta_data.FieldMetaData("papersId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAPERS_NAME, new org.apache.thrift.meta_data.FieldMetaData("papersName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EVALUATE, new org.apache.thrift.meta_data.FieldMetaData("evaluate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PHONE_NO, new org.apache.thrift.meta_data.FieldMetaData("phoneNo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEPT_ID, new org.apache.thrift.meta_data.FieldMetaData("deptId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DOCTOR_ID, new org.apache.thrift.meta_data.FieldMetaData("doctorId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The unmodifiable view stops callers from adding or removing entries after class
    // initialisation.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global metadata registry under this class, so metadata-driven
    // code can find the field list by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MedInfoDto.class, metaDataMap);
  }

  /**
   * Leaves all twenty fields null, so every isSet method returns false and an immediate write
   * emits an empty struct.
   */
  public MedInfoDto() {
  }

  public MedInfoDto(
    String medDate,
    String fee,
    String doctorName,
    String patientName,
    String hospId,
    String hospName,
    String deptName,
    String regId,
    String evalStatus,
    String regStatus,
    String regPassword,
    String paperNumber,
    String hisRegId,
    String medTime,
    String papersId,
    String papersName,
    String evaluate,
    String phoneNo,
    String deptId,
    String doctorId)
  {
    // Delegates to the empty constructor, which initialises nothing, so the assignments below are
    // the whole effect.
    this();
    // Arguments are stored as given; passing null for any of them leaves that field absent rather
    // than failing.
    this.medDate = medDate;
    this.fee = fee;
    this.doctorName = doctorName;
    this.patientName = patientName;
    this.hospId = hospId;
    this.hospName = hospName;
    this.deptName = deptName;
    this.regId = regId;
    this.evalStatus = evalStatus;
    this.regStatus = regStatus;
    this.regPassword = regPassword;
    this.paperNumber = paperNumber;
    this.hisRegId = hisRegId;
    this.medTime = medTime;
    this.papersId = papersId;
    this.papersName = papersName;
    this.evaluate = evaluate;
    this.phoneNo = phoneNo;
    this.deptId = deptId;
    this.doctorId = doctorId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MedInfoDto(MedInfoDto other) {
    // Copies only fields that are set, so unset fields stay null in the copy. Strings are
    // immutable, so sharing the reference gives the same result as copying the text. A null other
    // throws NullPointerException on the first isSet call.
    if (other.isSetMedDate()) {
      this.medDate = other.medDate;
    }
    if (other.isSetFee()) {
      this.fee = other.fee;
    }
    if (other.isSetDoctorName()) {
      this.doctorName = other.doctorName;
    }
    if (other.isSetPatientName()) {
      this.patientName = other.patientName;
    }
    if (other.isSetHospId()) {
      this.hospId = other.hospId;
    }
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    if (other.isSetDeptName()) {
      this.deptName = other.deptName;
    }
    if (other.isSetRegId()) {
      this.regId = other.regId;
    }
    if (other.isSetEvalStatus()) {
      this.evalStatus = other.evalStatus;
    }
    if (other.isSetRegStatus()) {
      this.regStatus = other.regStatus;
    }
    if (other.isSetRegPassword()) {
      this.regPassword = other.regPassword;
    }
    if (other.isSetPaperNumber()) {
      this.paperNumber = other.paperNumber;
    }
    if (other.isSetHisRegId()) {
      this.hisRegId = other.hisRegId;
    }
    if (other.isSetMedTime()) {
      this.medTime = other.medTime;
    }
    if (other.isSetPapersId()) {
      this.papersId = other.papersId;
    }
    if (other.isSetPapersName()) {
      this.papersName = other.papersName;
    }
    if (other.isSetEvaluate()) {
      this.evaluate = other.evaluate;
    }
    if (other.isSetPhoneNo()) {
      this.phoneNo = other.phoneNo;
    }
    if (other.isSetDeptId()) {
      this.deptId = other.deptId;
    }
    if (other.isSetDoctorId()) {
      this.doctorId = other.doctorId;
    }
  }

  /**
   * Returns an independent instance via the copy constructor; later setter calls on either object
   * do not affect the other.
   */
  public MedInfoDto deepCopy() {
    return new MedInfoDto(this);
  }

  @Override
  public void clear() {
    // Nulls every field, after which every isSet method returns false and equals treats the object
    // as equal to a freshly constructed one.
    this.medDate = null;
    this.fee = null;
    this.doctorName = null;
    this.patientName = null;
    this.hospId = null;
    this.hospName = null;
    this.deptName = null;
    this.regId = null;
    this.evalStatus = null;
    this.regStatus = null;
    this.regPassword = null;
    this.paperNumber = null;
    this.hisRegId = null;
    this.medTime = null;
    this.papersId = null;
    this.papersName = null;
    this.evaluate = null;
    this.phoneNo = null;
    this.deptId = null;
    this.doctorId = null;
  }

  /**
   * Returns null when the field is absent; callers must check for null or use isSetMedDate first.
   */
  public String getMedDate() {
    return this.medDate;
  }

  /**
   * Returns this so setters can be chained, for example new MedInfoDto().setMedDate(d).setFee(f);
   * passing null has the same effect as unsetMedDate.
   */
  public MedInfoDto setMedDate(String medDate) {
    this.medDate = medDate;
    return this;
  }

  /**
   * Clearing is just nulling the field, because presence is derived from non-null rather than
   * tracked separately.
   */
  public void unsetMedDate() {
    this.medDate = null;
  }

  /** Returns true if field medDate is set (has been assigned a value) and false otherwise */
  public boolean isSetMedDate() {
    // Presence test shared by equals, hashCode, compareTo, the copy constructor and both schemes;
    // changing what counts as set here changes all of them.
    return this.medDate != null;
  }

  /**
   * Only false has an effect: it nulls the value. Passing true does nothing, so a field cannot be
   * marked present without assigning it a value.
   */
  public void setMedDateIsSet(boolean value) {
    if (!value) {
      this.medDate = null;
    }
  }

  /**
   * The fee is kept as text; no parsing or range check happens anywhere in this class, so a caller
   * needing a number must parse it and handle null.
   */
  public String getFee() {
    return this.fee;
  }

  public MedInfoDto setFee(String fee) {
    this.fee = fee;
    return this;
  }

  public void unsetFee() {
    this.fee = null;
  }

  /** Returns true if field fee is set (has been assigned a value) and false otherwise */
  public boolean isSetFee() {
    // Any non-null value counts as set, including a zero-length string, which is therefore written
    // by both schemes and compared by equals.
    return this.fee != null;
  }

  public void setFeeIsSet(boolean value) {
    if (!value) {
      this.fee = null;
    }
  }

  public String getDoctorName() {
    return this.doctorName;
  }

  /**
   * Setter chains like the others; for example setDoctorName(n).setDoctorId(i) fills both doctor
   * fields in one expression.
   */
  public MedInfoDto setDoctorName(String doctorName) {
    this.doctorName = doctorName;
    return this;
  }

  public void unsetDoctorName() {
    this.doctorName = null;
  }

  /** Returns true if field doctorName is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorName() {
    return this.doctorName != null;
  }

  public void setDoctorNameIsSet(boolean value) {
    if (!value) {
      this.doctorName = null;
    }
  }

  public String getPatientName() {
    return this.patientName;
  }

  public MedInfoDto setPatientName(String patientName) {
    this.patientName = patientName;
    return this;
  }

  /**
   * Equivalent ways to clear this field are setPatientName(null), setPatientNameIsSet(false) and
   * setFieldValue(PATIENT_NAME, null); all leave patientName null.
   */
  public void unsetPatientName() {
    this.patientName = null;
  }

  /** Returns true if field patientName is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientName() {
    return this.patientName != null;
  }

  public void setPatientNameIsSet(boolean value) {
    if (!value) {
      this.patientName = null;
    }
  }

  public String getHospId() {
    return this.hospId;
  }

  /**
   * Stores the reference as given without trimming or validation; the same string object is later
   * written to the wire and used in equals and hashCode.
   */
  public MedInfoDto setHospId(String hospId) {
    this.hospId = hospId;
    return this;
  }

  public void unsetHospId() {
    this.hospId = null;
  }

  /** Returns true if field hospId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospId() {
    return this.hospId != null;
  }

  public void setHospIdIsSet(boolean value) {
    if (!value) {
      this.hospId = null;
    }
  }

  public String getHospName() {
    return this.hospName;
  }

  public MedInfoDto setHospName(String hospName) {
    this.hospName = hospName;
    return this;
  }

  public void unsetHospName() {
    this.hospName = null;
  }

  /** Returns true if field hospName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospName() {
    return this.hospName != null;
  }

  /**
   * As with every setXIsSet here, passing true leaves hospName unchanged, including leaving it
   * null.
   */
  public void setHospNameIsSet(boolean value) {
    if (!value) {
      this.hospName = null;
    }
  }

  public String getDeptName() {
    return this.deptName;
  }

  /**
   * Replaces any previous value; there is no merge, so setting deptName does not touch deptId, and
   * the two can drift apart if only one is updated.
   */
  public MedInfoDto setDeptName(String deptName) {
    this.deptName = deptName;
    return this;
  }

  public void unsetDeptName() {
    this.deptName = null;
  }

  /** Returns true if field deptName is set (has been assigned a value) and false otherwise */
  public boolean isSetDeptName() {
    return this.deptName != null;
  }

  public void setDeptNameIsSet(boolean value) {
    if (!value) {
      this.deptName = null;
    }
  }

  public String getRegId() {
    return this.regId;
  }

  public MedInfoDto setRegId(String regId) {
    this.regId = regId;
    return this;
  }

  public void unsetRegId() {
    this.regId = null;
  }

  /** Returns true if field regId is set (has been assigned a value) and false otherwise */
  public boolean isSetRegId() {
    // Used by compareTo as the eighth key: two records that agree on all earlier fields are
    // ordered by whether regId is present and then by its text.
    return this.regId != null;
  }

  public void setRegIdIsSet(boolean value) {
    if (!value) {
      this.regId = null;
    }
  }

  public String getEvalStatus() {
    return this.evalStatus;
  }

  public MedInfoDto setEvalStatus(String evalStatus) {
    this.evalStatus = evalStatus;
    return this;
  }

  public void unsetEvalStatus() {
    this.evalStatus = null;
  }

  /** Returns true if field evalStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetEvalStatus() {
    return this.evalStatus != null;
  }

  public void setEvalStatusIsSet(boolean value) {
    if (!value) {
      this.evalStatus = null;
    }
  }

  public String getRegStatus() {
    return this.regStatus;
  }

  /**
   * Status values are free strings; the class does not restrict them to a fixed set, so any text
   * round-trips through both schemes unchanged.
   */
  public MedInfoDto setRegStatus(String regStatus) {
    this.regStatus = regStatus;
    return this;
  }

  public void unsetRegStatus() {
    this.regStatus = null;
  }

  /** Returns true if field regStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetRegStatus() {
    return this.regStatus != null;
  }

  public void setRegStatusIsSet(boolean value) {
    if (!value) {
      this.regStatus = null;
    }
  }

  public String getRegPassword() {
    return this.regPassword;
  }

  /**
   * Stored and serialised like every other field; write emits it whenever it is non-null, and
   * toString includes it verbatim.
   */
  public MedInfoDto setRegPassword(String regPassword) {
    this.regPassword = regPassword;
    return this;
  }

  public void unsetRegPassword() {
    this.regPassword = null;
  }

  /** Returns true if field regPassword is set (has been assigned a value) and false otherwise */
  public boolean isSetRegPassword() {
    return this.regPassword != null;
  }

  public void setRegPasswordIsSet(boolean value) {
    if (!value) {
      this.regPassword = null;
    }
  }

  public String getPaperNumber() {
    return this.paperNumber;
  }

  /**
   * Chainable setter; a null argument leaves paperNumber absent, so the standard scheme omits
   * field 13 and the tuple scheme clears mask bit 11.
   */
  public MedInfoDto setPaperNumber(String paperNumber) {
    this.paperNumber = paperNumber;
    return this;
  }

  public void unsetPaperNumber() {
    this.paperNumber = null;
  }

  /** Returns true if field paperNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetPaperNumber() {
    return this.paperNumber != null;
  }

  public void setPaperNumberIsSet(boolean value) {
    if (!value) {
      this.paperNumber = null;
    }
  }

  public String getHisRegId() {
    return this.hisRegId;
  }

  public MedInfoDto setHisRegId(String hisRegId) {
    this.hisRegId = hisRegId;
    return this;
  }

  public void unsetHisRegId() {
    this.hisRegId = null;
  }

  /** Returns true if field hisRegId is set (has been assigned a value) and false otherwise */
  public boolean isSetHisRegId() {
    // hisRegId and regId are separate fields with ids 14 and 8; presence of one says nothing about
    // the other.
    return this.hisRegId != null;
  }

  public void setHisRegIdIsSet(boolean value) {
    if (!value) {
      this.hisRegId = null;
    }
  }

  public String getMedTime() {
    return this.medTime;
  }

  /**
   * medTime is independent of medDate; neither setter updates the other, and both are plain
   * strings with no format check.
   */
  public MedInfoDto setMedTime(String medTime) {
    this.medTime = medTime;
    return this;
  }

  public void unsetMedTime() {
    this.medTime = null;
  }

  /** Returns true if field medTime is set (has been assigned a value) and false otherwise */
  public boolean isSetMedTime() {
    return this.medTime != null;
  }

  public void setMedTimeIsSet(boolean value) {
    if (!value) {
      this.medTime = null;
    }
  }

  public String getPapersId() {
    return this.papersId;
  }

  public MedInfoDto setPapersId(String papersId) {
    this.papersId = papersId;
    return this;
  }

  public void unsetPapersId() {
    this.papersId = null;
  }

  /** Returns true if field papersId is set (has been assigned a value) and false otherwise */
  public boolean isSetPapersId() {
    return this.papersId != null;
  }

  /**
   * Passing false nulls papersId; passing true is a no-op, like the other IsSet setters.
   */
  public void setPapersIdIsSet(boolean value) {
    if (!value) {
      this.papersId = null;
    }
  }

  public String getPapersName() {
    return this.papersName;
  }

  public MedInfoDto setPapersName(String papersName) {
    this.papersName = papersName;
    return this;
  }

  public void unsetPapersName() {
    this.papersName = null;
  }

  /** Returns true if field papersName is set (has been assigned a value) and false otherwise */
  public boolean isSetPapersName() {
    return this.papersName != null;
  }

  public void setPapersNameIsSet(boolean value) {
    if (!value) {
      this.papersName = null;
    }
  }

  public String getEvaluate() {
    return this.evaluate;
  }

  /**
   * Replaces the stored text; the field is independent of evalStatus, which has its own id and
   * setter.
   */
  public MedInfoDto setEvaluate(String evaluate) {
    this.evaluate = evaluate;
    return this;
  }

  public void unsetEvaluate() {
    this.evaluate = null;
  }

  /** Returns true if field evaluate is set (has been assigned a value) and false otherwise */
  public boolean isSetEvaluate() {
    return this.evaluate != null;
  }

  public void setEvaluateIsSet(boolean value) {
    if (!value) {
      this.evaluate = null;
    }
  }

  public String getPhoneNo() {
    return this.phoneNo;
  }

  /**
   * Stored as text, so leading zeros or separators are kept exactly as supplied and compared
   * exactly in equals.
   */
  public MedInfoDto setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
    return this;
  }

  public void unsetPhoneNo() {
    this.phoneNo = null;
  }

  /** Returns true if field phoneNo is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneNo() {
    return this.phoneNo != null;
  }

  public void setPhoneNoIsSet(boolean value) {
    if (!value) {
      this.phoneNo = null;
    }
  }

  public String getDeptId() {
    return this.deptId;
  }

  public MedInfoDto setDeptId(String deptId) {
    this.deptId = deptId;
    return this;
  }

  public void unsetDeptId() {
    this.deptId = null;
  }

  /** Returns true if field deptId is set (has been assigned a value) and false otherwise */
  public boolean isSetDeptId() {
    // Presence of deptId is judged on its own; a record may carry deptName without deptId or the
    // reverse.
    return this.deptId != null;
  }

  public void setDeptIdIsSet(boolean value) {
    if (!value) {
      this.deptId = null;
    }
  }

  public String getDoctorId() {
    return this.doctorId;
  }

  public MedInfoDto setDoctorId(String doctorId) {
    this.doctorId = doctorId;
    return this;
  }

  public void unsetDoctorId() {
    this.doctorId = null;
  }

  /** Returns true if field doctorId is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorId() {
    return this.doctorId != null;
  }

  /**
   * Last of the twenty IsSet setters; same rule: only false changes state.
   */
  public void setDoctorIdIsSet(boolean value) {
    if (!value) {
      this.doctorId = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; a non-null value is cast to
   * String, so passing any other type throws ClassCastException. A null field throws
   * NullPointerException from the switch itself.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MED_DATE:
      if (value == null) {
        unsetMedDate();
      } else {
        setMedDate((String)value);
      }
      break;

    case FEE:
      if (value == null) {
        unsetFee();
      } else {
        setFee((String)value);
      }
      break;

    case DOCTOR_NAME:
      if (value == null) {
        unsetDoctorName();
      } else {
        setDoctorName((String)value);
      }
      break;

    case PATIENT_NAME:
      if (value == null) {
        unsetPatientName();
      } else {
        setPatientName((String)value);
      }
      break;

    case HOSP_ID:
      if (value == null) {
        unsetHospId();
      } else {
        setHospId((String)value);
      }
      break;

    case HOSP_NAME:
      if (value == null) {
        unsetHospName();
      } else {
        setHospName((String)value);
      }
      break;

    case DEPT_NAME:
      if (value == null) {
        unsetDeptName();
      } else {
        setDeptName((String)value);
      }
      break;

    case REG_ID:
      if (value == null) {
        unsetRegId();
      } else {
        setRegId((String)value);
      }
      break;

    case EVAL_STATUS:
      if (value == null) {
        unsetEvalStatus();
      } else {
        setEvalStatus((String)value);
      }
      break;

    case REG_STATUS:
      if (value == null) {
        unsetRegStatus();
      } else {
        setRegStatus((String)value);
      }
      break;

    case REG_PASSWORD:
      if (value == null) {
        unsetRegPassword();
      } else {
        setRegPassword((String)value);
      }
      break;

    case PAPER_NUMBER:
      if (value == null) {
        unsetPaperNumber();
      } else {
        setPaperNumber((String)value);
      }
      break;

    case HIS_REG_ID:
      if (value == null) {
        unsetHisRegId();
      } else {
        setHisRegId((String)value);
      }
      break;

    case MED_TIME:
      if (value == null) {
        unsetMedTime();
      } else {
        setMedTime((String)value);
      }
      break;

    case PAPERS_ID:
      if (value == null) {
        unsetPapersId();
      } else {
        setPapersId((String)value);
      }
      break;

    case PAPERS_NAME:
      if (value == null) {
        unsetPapersName();
      } else {
        setPapersName((String)value);
      }
      break;

    case EVALUATE:
      if (value == null) {
        unsetEvaluate();
      } else {
        setEvaluate((String)value);
      }
      break;

    case PHONE_NO:
      if (value == null) {
        unsetPhoneNo();
      } else {
        setPhoneNo((String)value);
      }
      break;

    case DEPT_ID:
      if (value == null) {
        unsetDeptId();
      } else {
        setDeptId((String)value);
      }
      break;

    case DOCTOR_ID:
      if (value == null) {
        unsetDoctorId();
      } else {
        setDoctorId((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter returning the raw field value, which is null when the field is absent; a null
   * field argument throws NullPointerException from the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MED_DATE:
      return getMedDate();

    case FEE:
      return getFee();

    case DOCTOR_NAME:
      return getDoctorName();

    case PATIENT_NAME:
      return getPatientName();

    case HOSP_ID:
      return getHospId();

    case HOSP_NAME:
      return getHospName();

    case DEPT_NAME:
      return getDeptName();

    case REG_ID:
      return getRegId();

    case EVAL_STATUS:
      return getEvalStatus();

    case REG_STATUS:
      return getRegStatus();

    case REG_PASSWORD:
      return getRegPassword();

    case PAPER_NUMBER:
      return getPaperNumber();

    case HIS_REG_ID:
      return getHisRegId();

    case MED_TIME:
      return getMedTime();

    case PAPERS_ID:
      return getPapersId();

    case PAPERS_NAME:
      return getPapersName();

    case EVALUATE:
      return getEvaluate();

    case PHONE_NO:
      return getPhoneNo();

    case DEPT_ID:
      return getDeptId();

    case DOCTOR_ID:
      return getDoctorId();

    }
    // Reached only if a constant had no case above; with all twenty constants handled, a non-null
    // argument always returns from the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front with IllegalArgumentException, unlike getFieldValue, which would fail
    // with NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MED_DATE:
      return isSetMedDate();
    case FEE:
      return isSetFee();
    case DOCTOR_NAME:
      return isSetDoctorName();
    case PATIENT_NAME:
      return isSetPatientName();
    case HOSP_ID:
      return isSetHospId();
    case HOSP_NAME:
      return isSetHospName();
    case DEPT_NAME:
      return isSetDeptName();
    case REG_ID:
      return isSetRegId();
    case EVAL_STATUS:
      return isSetEvalStatus();
    case REG_STATUS:
      return isSetRegStatus();
    case REG_PASSWORD:
      return isSetRegPassword();
    case PAPER_NUMBER:
      return isSetPaperNumber();
    case HIS_REG_ID:
      return isSetHisRegId();
    case MED_TIME:
      return isSetMedTime();
    case PAPERS_ID:
      return isSetPapersId();
    case PAPERS_NAME:
      return isSetPapersName();
    case EVALUATE:
      return isSetEvaluate();
    case PHONE_NO:
      return isSetPhoneNo();
    case DEPT_ID:
      return isSetDeptId();
    case DOCTOR_ID:
      return isSetDoctorId();
    }
    // Reached only for a constant with no case, which the switch above does not allow for any
    // current constant.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects that are not MedInfoDto give false; instanceof also accepts subclasses,
    // which then go through the typed comparison below.
    if (that == null)
      return false;
    if (that instanceof MedInfoDto)
      return this.equals((MedInfoDto)that);
    return false;
  }

  /**
   * Field-by-field comparison in declaration order that returns false at the first difference and
   * true only if all twenty fields match.
   */
  public boolean equals(MedInfoDto that) {
    if (that == null)
      return false;

    // Pattern used for every field: if neither side has a value the field is skipped; if only one
    // side has it the objects differ; otherwise the strings are compared with String.equals. For
    // example medDate null versus null passes, null versus "a" fails, "a" versus "a" passes.
    boolean this_present_medDate = true && this.isSetMedDate();
    boolean that_present_medDate = true && that.isSetMedDate();
    if (this_present_medDate || that_present_medDate) {
      if (!(this_present_medDate && that_present_medDate))
        return false;
      if (!this.medDate.equals(that.medDate))
        return false;
    }

    boolean this_present_fee = true && this.isSetFee();
    boolean that_present_fee = true && that.isSetFee();
    if (this_present_fee || that_present_fee) {
      if (!(this_present_fee && that_present_fee))
        return false;
      if (!this.fee.equals(that.fee))
        return false;
    }

    boolean this_present_doctorName = true && this.isSetDoctorName();
    boolean that_present_doctorName = true && that.isSetDoctorName();
    if (this_present_doctorName || that_present_doctorName) {
      if (!(this_present_doctorName && that_present_doctorName))
        return false;
      if (!this.doctorName.equals(that.doctorName))
        return false;
    }

    boolean this_present_patientName = true && this.isSetPatientName();
    boolean that_present_patientName = true && that.isSetPatientName();
    if (this_present_patientName || that_present_patientName) {
      if (!(this_present_patientName && that_present_patientName))
        return false;
      if (!this.patientName.equals(that.patientName))
        return false;
    }

    boolean this_present_hospId = true && this.isSetHospId();
    boolean that_present_hospId = true && that.isSetHospId();
    if (this_present_hospId || that_present_hospId) {
      if (!(this_present_hospId && that_present_hospId))
        return false;
      if (!this.hospId.equals(that.hospId))
        return false;
    }

    boolean this_present_hospName = true && this.isSetHospName();
    boolean that_present_hospName = true && that.isSetHospName();
    if (this_present_hospName || that_present_hospName) {
      if (!(this_present_hospName && that_present_hospName))
        return false;
      if (!this.hospName.equals(that.hospName))
        return false;
    }

    boolean this_present_deptName = true && this.isSetDeptName();
    boolean that_present_deptName = true && that.isSetDeptName();
    if (this_present_deptName || that_present_deptName) {
      if (!(this_present_deptName && that_present_deptName))
        return false;
      if (!this.deptName.equals(that.deptName))
        return false;
    }

    boolean this_present_regId = true && this.isSetRegId();
    boolean that_present_regId = true && that.isSetRegId();
    if (this_present_regId || that_present_regId) {
      if (!(this_present_regId && that_present_regId))
        return false;
      if (!this.regId.equals(that.regId))
        return false;
    }

    boolean this_present_evalStatus = true && this.isSetEvalStatus();
    boolean that_present_evalStatus = true && that.isSetEvalStatus();
    if (this_present_evalStatus || that_present_evalStatus) {
      if (!(this_present_evalStatus && that_present_evalStatus))
        return false;
      if (!this.evalStatus.equals(that.evalStatus))
        return false;
    }

    boolean this_present_regStatus = true && this.isSetRegStatus();
    boolean that_present_regStatus = true && that.isSetRegStatus();
    if (this_present_regStatus || that_present_regStatus) {
      if (!(this_present_regStatus && that_present_regStatus))
        return false;
      if (!this.regStatus.equals(that.regStatus))
        return false;
    }

    // Compared the same way as the other fields: two records differing only in regPassword are not
    // equal.
    boolean this_present_regPassword = true && this.isSetRegPassword();
    boolean that_present_regPassword = true && that.isSetRegPassword();
    if (this_present_regPassword || that_present_regPassword) {
      if (!(this_present_regPassword && that_present_regPassword))
        return false;
      if (!this.regPassword.equals(that.regPassword))
        return false;
    }

    boolean this_present_paperNumber = true && this.isSetPaperNumber();
    boolean that_present_paperNumber = true && that.isSetPaperNumber();
    if (this_present_paperNumber || that_present_paperNumber) {
      if (!(this_present_paperNumber && that_present_paperNumber))
        return false;
      if (!this.paperNumber.equals(that.paperNumber))
        return false;
    }

    boolean this_present_hisRegId = true && this.isSetHisRegId();
    boolean that_present_hisRegId = true && that.isSetHisRegId();
    if (this_present_hisRegId || that_present_hisRegId) {
      if (!(this_present_hisRegId && that_present_hisRegId))
        return false;
      if (!this.hisRegId.equals(that.hisRegId))
        return false;
    }

    boolean this_present_medTime = true && this.isSetMedTime();
    boolean that_present_medTime = true && that.isSetMedTime();
    if (this_present_medTime || that_present_medTime) {
      if (!(this_present_medTime && that_present_medTime))
        return false;
      if (!this.medTime.equals(that.medTime))
        return false;
    }

    boolean this_present_papersId = true && this.isSetPapersId();
    boolean that_present_papersId = true && that.isSetPapersId();
    if (this_present_papersId || that_present_papersId) {
      if (!(this_present_papersId && that_present_papersId))
        return false;
      if (!this.papersId.equals(that.papersId))
        return false;
    }

    boolean this_present_papersName = true && this.isSetPapersName();
    boolean that_present_papersName = true && that.isSetPapersName();
    if (this_present_papersName || that_present_papersName) {
      if (!(this_present_papersName && that_present_papersName))
        return false;
      if (!this.papersName.equals(that.papersName))
        return false;
    }

    boolean this_present_evaluate = true && this.isSetEvaluate();
    boolean that_present_evaluate = true && that.isSetEvaluate();
    if (this_present_evaluate || that_present_evaluate) {
      if (!(this_present_evaluate && that_present_evaluate))
        return false;
      if (!this.evaluate.equals(that.evaluate))
        return false;
    }

    boolean this_present_phoneNo = true && this.isSetPhoneNo();
    boolean that_present_phoneNo = true && that.isSetPhoneNo();
    if (this_present_phoneNo || that_present_phoneNo) {
      if (!(this_present_phoneNo && that_present_phoneNo))
        return false;
      if (!this.phoneNo.equals(that.phoneNo))
        return false;
    }

    boolean this_present_deptId = true && this.isSetDeptId();
    boolean that_present_deptId = true && that.isSetDeptId();
    if (this_present_deptId || that_present_deptId) {
      if (!(this_present_deptId && that_present_deptId))
        return false;
      if (!this.deptId.equals(that.deptId))
        return false;
    }

    boolean this_present_doctorId = true && this.isSetDoctorId();
    boolean that_present_doctorId = true && that.isSetDoctorId();
    if (this_present_doctorId || that_present_doctorId) {
      if (!(this_present_doctorId && that_present_doctorId))
        return false;
      if (!this.doctorId.equals(that.doctorId))
        return false;
    }

    // Reached only when every field is absent on both sides or present on both with equal text.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag per field, followed by the value when present, and hashes
    // that list, so the hash follows the same presence-then-value rule as equals.
    List<Object> list = new ArrayList<Object>();

    // The flag goes in before the value, so an absent field contributes just false; a fresh object
    // yields a list of twenty false entries.
    boolean present_medDate = true && (isSetMedDate());
    list.add(present_medDate);
    if (present_medDate)
      list.add(medDate);

    boolean present_fee = true && (isSetFee());
    list.add(present_fee);
    if (present_fee)
      list.add(fee);

    boolean present_doctorName = true && (isSetDoctorName());
    list.add(present_doctorName);
    if (present_doctorName)
      list.add(doctorName);

    boolean present_patientName = true && (isSetPatientName());
    list.add(present_patientName);
    if (present_patientName)
      list.add(patientName);

    boolean present_hospId = true && (isSetHospId());
    list.add(present_hospId);
    if (present_hospId)
      list.add(hospId);

    boolean present_hospName = true && (isSetHospName());
    list.add(present_hospName);
    if (present_hospName)
      list.add(hospName);

    boolean present_deptName = true && (isSetDeptName());
    list.add(present_deptName);
    if (present_deptName)
      list.add(deptName);

    boolean present_regId = true && (isSetRegId());
    list.add(present_regId);
    if (present_regId)
      list.add(regId);

    boolean present_evalStatus = true && (isSetEvalStatus());
    list.add(present_evalStatus);
    if (present_evalStatus)
      list.add(evalStatus);

    boolean present_regStatus = true && (isSetRegStatus());
    list.add(present_regStatus);
    if (present_regStatus)
      list.add(regStatus);

    boolean present_regPassword = true && (isSetRegPassword());
    list.add(present_regPassword);
    if (present_regPassword)
      list.add(regPassword);

    boolean present_paperNumber = true && (isSetPaperNumber());
    list.add(present_paperNumber);
    if (present_paperNumber)
      list.add(paperNumber);

    boolean present_hisRegId = true && (isSetHisRegId());
    list.add(present_hisRegId);
    if (present_hisRegId)
      list.add(hisRegId);

    boolean present_medTime = true && (isSetMedTime());
    list.add(present_medTime);
    if (present_medTime)
      list.add(medTime);

    boolean present_papersId = true && (isSetPapersId());
    list.add(present_papersId);
    if (present_papersId)
      list.add(papersId);

    boolean present_papersName = true && (isSetPapersName());
    list.add(present_papersName);
    if (present_papersName)
      list.add(papersName);

    boolean present_evaluate = true && (isSetEvaluate());
    list.add(present_evaluate);
    if (present_evaluate)
      list.add(evaluate);

    boolean present_phoneNo = true && (isSetPhoneNo());
    list.add(present_phoneNo);
    if (present_phoneNo)
      list.add(phoneNo);

    boolean present_deptId = true && (isSetDeptId());
    list.add(present_deptId);
    if (present_deptId)
      list.add(deptId);

    boolean present_doctorId = true && (isSetDoctorId());
    list.add(present_doctorId);
    if (present_doctorId)
      list.add(doctorId);

    // List.hashCode combines entries in order, so two objects that are equal under equals build
    // identical lists and get the same hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(MedInfoDto other) {
    // Objects of different runtime classes are ordered by class name; a null other throws
    // NullPointerException from other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Holds the result of the current key; the method returns as soon as one key gives a non-zero
    // value.
    int lastComparison = 0;

    // Presence is compared first using Boolean ordering, where false sorts before true, so an
    // absent medDate sorts before a present one. Example: this.medDate null and other.medDate "x"
    // gives a negative result without comparing text.
    lastComparison = Boolean.valueOf(isSetMedDate()).compareTo(other.isSetMedDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedDate()) {
      // Only reached when both sides have medDate, because unequal presence already returned
      // above; the two strings are then compared by TBaseHelper.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.medDate, other.medDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Same two-step rule for fee: presence first, then text, and so on through every field in
    // declaration order.
    lastComparison = Boolean.valueOf(isSetFee()).compareTo(other.isSetFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFee()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fee, other.fee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoctorName()).compareTo(other.isSetDoctorName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.doctorName, other.doctorName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatientName()).compareTo(other.isSetPatientName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatientName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.patientName, other.patientName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospId()).compareTo(other.isSetHospId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hospId, other.hospId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospName()).compareTo(other.isSetHospName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hospName, other.hospName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeptName()).compareTo(other.isSetDeptName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeptName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.deptName, other.deptName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegId()).compareTo(other.isSetRegId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regId, other.regId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEvalStatus()).compareTo(other.isSetEvalStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvalStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.evalStatus, other.evalStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegStatus()).compareTo(other.isSetRegStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regStatus, other.regStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegPassword()).compareTo(other.isSetRegPassword());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegPassword()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regPassword, other.regPassword);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaperNumber()).compareTo(other.isSetPaperNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaperNumber()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paperNumber, other.paperNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHisRegId()).compareTo(other.isSetHisRegId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHisRegId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hisRegId, other.hisRegId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedTime()).compareTo(other.isSetMedTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.medTime, other.medTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPapersId()).compareTo(other.isSetPapersId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPapersId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.papersId, other.papersId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPapersName()).compareTo(other.isSetPapersName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPapersName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.papersName, other.papersName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEvaluate()).compareTo(other.isSetEvaluate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvaluate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.evaluate, other.evaluate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneNo()).compareTo(other.isSetPhoneNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneNo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneNo, other.phoneNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeptId()).compareTo(other.isSetDeptId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeptId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.deptId, other.deptId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // doctorId is the last key, so it only decides the order when all nineteen earlier fields
    // match.
    lastComparison = Boolean.valueOf(isSetDoctorId()).compareTo(other.isSetDoctorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.doctorId, other.doctorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field has the same presence and the same text, which matches the condition
    // under which equals returns true.
    return 0;
  }

  /**
   * Instance form of findByThriftId, returning null for 9 and other unused ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme matching the protocol's kind and fills this object in place; fields missing
    // from the input keep whatever values they already had.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Serialises through the scheme matching the protocol's kind, which builds a fresh scheme
    // object on each call.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Builds "MedInfoDto(medDate:..., fee:..., ...)" with every field listed in declaration order
    // and absent values shown as null.
    StringBuilder sb = new StringBuilder("MedInfoDto(");
    boolean first = true;

    sb.append("medDate:");
    if (this.medDate == null) {
      sb.append("null");
    } else {
      sb.append(this.medDate);
    }
    // first is set false right after the first field, so every later field is preceded by ", " and
    // the first is not. Example: only fee set gives "MedInfoDto(medDate:null, fee:12,
    // doctorName:null, ...)".
    first = false;
    if (!first) sb.append(", ");
    sb.append("fee:");
    if (this.fee == null) {
      sb.append("null");
    } else {
      sb.append(this.fee);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("doctorName:");
    if (this.doctorName == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("patientName:");
    if (this.patientName == null) {
      sb.append("null");
    } else {
      sb.append(this.patientName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospId:");
    if (this.hospId == null) {
      sb.append("null");
    } else {
      sb.append(this.hospId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospName:");
    if (this.hospName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("deptName:");
    if (this.deptName == null) {
      sb.append("null");
    } else {
      sb.append(this.deptName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regId:");
    if (this.regId == null) {
      sb.append("null");
    } else {
      sb.append(this.regId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("evalStatus:");
    if (this.evalStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.evalStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regStatus:");
    if (this.regStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.regStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regPassword:");
    if (this.regPassword == null) {
      sb.append("null");
    } else {
      sb.append(this.regPassword);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("paperNumber:");
    if (this.paperNumber == null) {
      sb.append("null");
    } else {
      sb.append(this.paperNumber);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hisRegId:");
    if (this.hisRegId == null) {
      sb.append("null");
    } else {
      sb.append(this.hisRegId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medTime:");
    if (this.medTime == null) {
      sb.append("null");
    } else {
      sb.append(this.medTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("papersId:");
    if (this.papersId == null) {
      sb.append("null");
    } else {
      sb.append(this.papersId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("papersName:");
    if (this.papersName == null) {
      sb.append("null");
    } else {
      sb.append(this.papersName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("evaluate:");
    if (this.evaluate == null) {
      sb.append("null");
    } else {
      sb.append(this.evaluate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("phoneNo:");
    if (this.phoneNo == null) {
      sb.append("null");
    } else {
      sb.append(this.phoneNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("deptId:");
    if (this.deptId == null) {
      sb.append("null");
    } else {
      sb.append(this.deptId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("doctorId:");
    if (this.doctorId == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorId);
    }
    first = false;
    // Closes the parenthesis opened in the StringBuilder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both schemes still call it so the read and
   * write paths stay in step if checks are added.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialisation is routed through Thrift's compact protocol on the object stream, so the
   * bytes are the compact Thrift encoding, not Java's default field layout; a TException is
   * wrapped in IOException to fit the signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Deserialisation reads the compact encoding written by writeObject; constructors of this class
   * do not run here, but the fields start null anyway, so absent fields stay unset.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new standard scheme object on every getScheme call, so no reader or writer state is
   * shared between calls.
   */
  private static class MedInfoDtoStandardSchemeFactory implements SchemeFactory {
    public MedInfoDtoStandardScheme getScheme() {
      return new MedInfoDtoStandardScheme();
    }
  }

  /**
   * Tagged encoding: each present field is written with its id and type, and reading loops over
   * tags until STOP.
   */
  private static class MedInfoDtoStandardScheme extends StandardScheme<MedInfoDto> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, MedInfoDto struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads the struct header before the field loop; readStructEnd at the end must pair with it.
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration reads one field header carrying the type and id used by the switch below.
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct; without this break the loop would keep reading past
        // the struct.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id; cases exist for 1 to 8 and 10 to 21, matching the _Fields
        // ids.
        switch (schemeField.id) {
          case 1: // MED_DATE
            // The value is consumed only if the wire type is STRING; a known id with another type
            // is skipped so the stream stays aligned.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medDate = iprot.readString();
              // The assignment above already makes the field present; this call with true does not
              // change anything.
              struct.setMedDateIsSet(true);
            } else { 
              // skip reads and discards a value of the given type, keeping the stream position
              // correct for the next field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FEE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.fee = iprot.readString();
              struct.setFeeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DOCTOR_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.doctorName = iprot.readString();
              struct.setDoctorNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PATIENT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.patientName = iprot.readString();
              struct.setPatientNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HOSP_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hospId = iprot.readString();
              struct.setHospIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // HOSP_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hospName = iprot.readString();
              struct.setHospNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DEPT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.deptName = iprot.readString();
              struct.setDeptNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // REG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regId = iprot.readString();
              struct.setRegIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // EVAL_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.evalStatus = iprot.readString();
              struct.setEvalStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // REG_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regStatus = iprot.readString();
              struct.setRegStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // REG_PASSWORD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regPassword = iprot.readString();
              struct.setRegPasswordIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // PAPER_NUMBER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.paperNumber = iprot.readString();
              struct.setPaperNumberIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // HIS_REG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hisRegId = iprot.readString();
              struct.setHisRegIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Field 15 lands in medTime; the standard scheme matches by id, so fields may arrive in
          // any order and a repeated id overwrites the earlier value.
          case 15: // MED_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medTime = iprot.readString();
              struct.setMedTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // PAPERS_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.papersId = iprot.readString();
              struct.setPapersIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // PAPERS_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.papersName = iprot.readString();
              struct.setPapersNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // EVALUATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.evaluate = iprot.readString();
              struct.setEvaluateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // PHONE_NO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.phoneNo = iprot.readString();
              struct.setPhoneNoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // DEPT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.deptId = iprot.readString();
              struct.setDeptIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // DOCTOR_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.doctorId = iprot.readString();
              struct.setDoctorIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, including 9, are skipped rather than rejected, so input with extra fields
          // still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes the field opened by readFieldBegin; it runs for read, skipped and unknown fields
        // alike.
        iprot.readFieldEnd();
      }
      // Ends the struct after STOP, then validate runs, which performs no checks.
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, MedInfoDto struct) throws org.apache.thrift.TException {
      // Validation runs before anything is written, so a check added to validate could stop the
      // write with nothing emitted.
      struct.validate();

      // Writes the struct header using STRUCT_DESC, then each non-null field in declaration order.
      oprot.writeStructBegin(STRUCT_DESC);
      // Absent fields are omitted entirely, so a reader sees no tag for them and keeps its own
      // value.
      if (struct.medDate != null) {
        oprot.writeFieldBegin(MED_DATE_FIELD_DESC);
        oprot.writeString(struct.medDate);
        oprot.writeFieldEnd();
      }
      // The inner isSetFee test checks the same non-null condition as the outer test, so fee is
      // written exactly when it is non-null.
      if (struct.fee != null) {
        if (struct.isSetFee()) {
          oprot.writeFieldBegin(FEE_FIELD_DESC);
          oprot.writeString(struct.fee);
          oprot.writeFieldEnd();
        }
      }
      if (struct.doctorName != null) {
        if (struct.isSetDoctorName()) {
          oprot.writeFieldBegin(DOCTOR_NAME_FIELD_DESC);
          oprot.writeString(struct.doctorName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.patientName != null) {
        if (struct.isSetPatientName()) {
          oprot.writeFieldBegin(PATIENT_NAME_FIELD_DESC);
          oprot.writeString(struct.patientName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.hospId != null) {
        if (struct.isSetHospId()) {
          oprot.writeFieldBegin(HOSP_ID_FIELD_DESC);
          oprot.writeString(struct.hospId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.hospName != null) {
        if (struct.isSetHospName()) {
          oprot.writeFieldBegin(HOSP_NAME_FIELD_DESC);
          oprot.writeString(struct.hospName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.deptName != null) {
        if (struct.isSetDeptName()) {
          oprot.writeFieldBegin(DEPT_NAME_FIELD_DESC);
          oprot.writeString(struct.deptName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.regId != null) {
        if (struct.isSetRegId()) {
          oprot.writeFieldBegin(REG_ID_FIELD_DESC);
          oprot.writeString(struct.regId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.evalStatus != null) {
        if (struct.isSetEvalStatus()) {
          oprot.writeFieldBegin(EVAL_STATUS_FIELD_DESC);
          oprot.writeString(struct.evalStatus);
          oprot.writeFieldEnd();
        }
      }
      if (struct.regStatus != null) {
        if (struct.isSetRegStatus()) {
          oprot.writeFieldBegin(REG_STATUS_FIELD_DESC);
          oprot.writeString(struct.regStatus);
          oprot.writeFieldEnd();
        }
      }
      // Field 12 is written whenever regPassword is non-null, the same as every other field.
      if (struct.regPassword != null) {
        if (struct.isSetRegPassword()) {
          oprot.writeFieldBegin(REG_PASSWORD_FIELD_DESC);
          oprot.writeString(struct.regPassword);
          oprot.writeFieldEnd();
        }
      }
      if (struct.paperNumber != null) {
        if (struct.isSetPaperNumber()) {
          oprot.writeFieldBegin(PAPER_NUMBER_FIELD_DESC);
          oprot.writeString(struct.paperNumber);
          oprot.writeFieldEnd();
        }
      }
      if (struct.hisRegId != null) {
        if (struct.isSetHisRegId()) {
          oprot.writeFieldBegin(HIS_REG_ID_FIELD_DESC);
          oprot.writeString(struct.hisRegId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.medTime != null) {
        if (struct.isSetMedTime()) {
          oprot.writeFieldBegin(MED_TIME_FIELD_DESC);
          oprot.writeString(struct.medTime);
          oprot.writeFieldEnd();
        }
      }
      if (struct.papersId != null) {
        if (struct.isSetPapersId()) {
          oprot.writeFieldBegin(PAPERS_ID_FIELD_DESC);
          oprot.writeString(struct.papersId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.papersName != null) {
        if (struct.isSetPapersName()) {
          oprot.writeFieldBegin(PAPERS_NAME_FIELD_DESC);
          oprot.writeString(struct.papersName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.evaluate != null) {
        if (struct.isSetEvaluate()) {
          oprot.writeFieldBegin(EVALUATE_FIELD_DESC);
          oprot.writeString(struct.evaluate);
          oprot.writeFieldEnd();
        }
      }
      if (struct.phoneNo != null) {
        if (struct.isSetPhoneNo()) {
          oprot.writeFieldBegin(PHONE_NO_FIELD_DESC);
          oprot.writeString(struct.phoneNo);
          oprot.writeFieldEnd();
        }
      }
      if (struct.deptId != null) {
        if (struct.isSetDeptId()) {
          oprot.writeFieldBegin(DEPT_ID_FIELD_DESC);
          oprot.writeString(struct.deptId);
          oprot.writeFieldEnd();
        }
      }
      // doctorId is written last, as id 21, right before the STOP marker.
      if (struct.doctorId != null) {
        if (struct.isSetDoctorId()) {
          oprot.writeFieldBegin(DOCTOR_ID_FIELD_DESC);
          oprot.writeString(struct.doctorId);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker tells the reader's loop to finish; it is written even when no field was
      // present.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a new tuple scheme object on each getScheme call.
   */
  private static class MedInfoDtoTupleSchemeFactory implements SchemeFactory {
    public MedInfoDtoTupleScheme getScheme() {
      return new MedInfoDtoTupleScheme();
    }
  }

  /**
   * Untagged encoding: one presence mask followed by the present strings, relying on both ends
   * using the same field order.
   */
  private static class MedInfoDtoTupleScheme extends TupleScheme<MedInfoDto> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MedInfoDto struct) throws org.apache.thrift.TException {
      // The tuple scheme needs TTupleProtocol's bit-set methods; any other protocol object passed
      // here throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks whether the i-th field in declaration order is present: bit 0 for medDate
      // through bit 19 for doctorId.
      BitSet optionals = new BitSet();
      if (struct.isSetMedDate()) {
        optionals.set(0);
      }
      if (struct.isSetFee()) {
        optionals.set(1);
      }
      if (struct.isSetDoctorName()) {
        optionals.set(2);
      }
      if (struct.isSetPatientName()) {
        optionals.set(3);
      }
      if (struct.isSetHospId()) {
        optionals.set(4);
      }
      if (struct.isSetHospName()) {
        optionals.set(5);
      }
      if (struct.isSetDeptName()) {
        optionals.set(6);
      }
      if (struct.isSetRegId()) {
        optionals.set(7);
      }
      if (struct.isSetEvalStatus()) {
        optionals.set(8);
      }
      if (struct.isSetRegStatus()) {
        optionals.set(9);
      }
      if (struct.isSetRegPassword()) {
        optionals.set(10);
      }
      if (struct.isSetPaperNumber()) {
        optionals.set(11);
      }
      if (struct.isSetHisRegId()) {
        optionals.set(12);
      }
      if (struct.isSetMedTime()) {
        optionals.set(13);
      }
      if (struct.isSetPapersId()) {
        optionals.set(14);
      }
      if (struct.isSetPapersName()) {
        optionals.set(15);
      }
      if (struct.isSetEvaluate()) {
        optionals.set(16);
      }
      if (struct.isSetPhoneNo()) {
        optionals.set(17);
      }
      if (struct.isSetDeptId()) {
        optionals.set(18);
      }
      if (struct.isSetDoctorId()) {
        optionals.set(19);
      }
      // Writes the mask with a width of 20 bits, which takes three bytes. Example: only medDate
      // and fee set gives bits 0 and 1 and is followed by exactly two strings.
      oprot.writeBitSet(optionals, 20);
      // Values follow in the same order as the mask bits and only for set fields; changing this
      // order without changing read would shift every later value into the wrong field.
      if (struct.isSetMedDate()) {
        oprot.writeString(struct.medDate);
      }
      if (struct.isSetFee()) {
        oprot.writeString(struct.fee);
      }
      if (struct.isSetDoctorName()) {
        oprot.writeString(struct.doctorName);
      }
      if (struct.isSetPatientName()) {
        oprot.writeString(struct.patientName);
      }
      if (struct.isSetHospId()) {
        oprot.writeString(struct.hospId);
      }
      if (struct.isSetHospName()) {
        oprot.writeString(struct.hospName);
      }
      if (struct.isSetDeptName()) {
        oprot.writeString(struct.deptName);
      }
      if (struct.isSetRegId()) {
        oprot.writeString(struct.regId);
      }
      if (struct.isSetEvalStatus()) {
        oprot.writeString(struct.evalStatus);
      }
      if (struct.isSetRegStatus()) {
        oprot.writeString(struct.regStatus);
      }
      if (struct.isSetRegPassword()) {
        oprot.writeString(struct.regPassword);
      }
      if (struct.isSetPaperNumber()) {
        oprot.writeString(struct.paperNumber);
      }
      if (struct.isSetHisRegId()) {
        oprot.writeString(struct.hisRegId);
      }
      if (struct.isSetMedTime()) {
        oprot.writeString(struct.medTime);
      }
      if (struct.isSetPapersId()) {
        oprot.writeString(struct.papersId);
      }
      if (struct.isSetPapersName()) {
        oprot.writeString(struct.papersName);
      }
      if (struct.isSetEvaluate()) {
        oprot.writeString(struct.evaluate);
      }
      if (struct.isSetPhoneNo()) {
        oprot.writeString(struct.phoneNo);
      }
      if (struct.isSetDeptId()) {
        oprot.writeString(struct.deptId);
      }
      if (struct.isSetDoctorId()) {
        oprot.writeString(struct.doctorId);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MedInfoDto struct) throws org.apache.thrift.TException {
      // Reading likewise requires TTupleProtocol and casts without checking.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads a mask of the same 20-bit width the writer used; a different width on either side
      // would misread both the mask and all values after it.
      BitSet incoming = iprot.readBitSet(20);
      // Each set bit means one string follows; bits are tested in the writer's order, so values
      // land in matching fields. Clear bits leave the field untouched.
      if (incoming.get(0)) {
        struct.medDate = iprot.readString();
        // The assignment already makes the field present; passing true here changes nothing.
        struct.setMedDateIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fee = iprot.readString();
        struct.setFeeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.doctorName = iprot.readString();
        struct.setDoctorNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.patientName = iprot.readString();
        struct.setPatientNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.hospId = iprot.readString();
        struct.setHospIdIsSet(true);
      }
      if (incoming.get(5)) {
        struct.hospName = iprot.readString();
        struct.setHospNameIsSet(true);
      }
      if (incoming.get(6)) {
        struct.deptName = iprot.readString();
        struct.setDeptNameIsSet(true);
      }
      if (incoming.get(7)) {
        struct.regId = iprot.readString();
        struct.setRegIdIsSet(true);
      }
      if (incoming.get(8)) {
        struct.evalStatus = iprot.readString();
        struct.setEvalStatusIsSet(true);
      }
      if (incoming.get(9)) {
        struct.regStatus = iprot.readString();
        struct.setRegStatusIsSet(true);
      }
      // Bit 10 maps to regPassword; the mapping is positional, not by field id, so bit 10 here
      // pairs with field id 12.
      if (incoming.get(10)) {
        struct.regPassword = iprot.readString();
        struct.setRegPasswordIsSet(true);
      }
      if (incoming.get(11)) {
        struct.paperNumber = iprot.readString();
        struct.setPaperNumberIsSet(true);
      }
      if (incoming.get(12)) {
        struct.hisRegId = iprot.readString();
        struct.setHisRegIdIsSet(true);
      }
      if (incoming.get(13)) {
        struct.medTime = iprot.readString();
        struct.setMedTimeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.papersId = iprot.readString();
        struct.setPapersIdIsSet(true);
      }
      if (incoming.get(15)) {
        struct.papersName = iprot.readString();
        struct.setPapersNameIsSet(true);
      }
      if (incoming.get(16)) {
        struct.evaluate = iprot.readString();
        struct.setEvaluateIsSet(true);
      }
      if (incoming.get(17)) {
        struct.phoneNo = iprot.readString();
        struct.setPhoneNoIsSet(true);
      }
      if (incoming.get(18)) {
        struct.deptId = iprot.readString();
        struct.setDeptIdIsSet(true);
      }
      // Bit 19 is the last one and maps to doctorId; no struct end or STOP marker follows in the
      // tuple encoding.
      if (incoming.get(19)) {
        struct.doctorId = iprot.readString();
        struct.setDoctorIdIsSet(true);
      }
    }
  }

}
