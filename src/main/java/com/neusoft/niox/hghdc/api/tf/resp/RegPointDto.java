/*
 * Holds one registration slot record as sixteen string fields and moves it through Apache Thrift
 * protocols in two encodings. Each field counts as unset exactly when it is null. The setters,
 * isSet checks, equals, hashCode, compareTo and both encoders all key off that nullness rather
 * than a separate flag store. Reading and writing go through the static schemes map, which picks
 * either the field-tagged standard encoder or the bit-set tuple encoder from the protocol's scheme
 * class. The _Fields enum and metaDataMap give id- and name-based access to the same sixteen
 * slots. Java serialization is routed through the compact protocol instead of default field
 * serialization.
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
 * RegPointDto
 * 
 * 挂号条目
 * 
 */
public class RegPointDto implements org.apache.thrift.TBase<RegPointDto, RegPointDto._Fields>, java.io.Serializable, Cloneable, Comparable<RegPointDto> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme; protocols that carry
   * struct names use this text on the wire.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("RegPointDto");

  /**
   * Each descriptor pairs a wire name with TType.STRING and a numeric id. The ids 1 to 16 must
   * agree with the _Fields constants, the case labels in the standard reader and the bit positions
   * in the tuple scheme. Renumbering in one place alone would make data written by one side land
   * in the wrong field on the other.
   */
  private static final org.apache.thrift.protocol.TField POINT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("pointId", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField SCHEDULE_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("scheduleDate", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField SCHEDULE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("scheduleTime", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField REG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("regId", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField REG_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("regTime", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField REG_FEE_FIELD_DESC = new org.apache.thrift.protocol.TField("regFee", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField REG_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("regStatus", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField REG_LEVEL_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("regLevelCode", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField REG_LEVEL_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("regLevelName", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField HOSP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("hospId", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField HOSP_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("hospName", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField DEPT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("deptId", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField DEPT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("deptName", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField DOCTOR_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorId", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField DOCTOR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorName", org.apache.thrift.protocol.TType.STRING, (short)15);
  private static final org.apache.thrift.protocol.TField REG_NO_FIELD_DESC = new org.apache.thrift.protocol.TField("regNo", org.apache.thrift.protocol.TType.STRING, (short)16);

  /**
   * Maps a scheme class to the factory that builds its encoder. read and write look up the
   * protocol's getScheme() result here, so only the two scheme kinds registered below are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both entries are filled once at class load, before any instance can call read or write, and
    // are never changed afterwards.
    schemes.put(StandardScheme.class, new RegPointDtoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RegPointDtoTupleSchemeFactory());
  }

  /**
   * Unset is modelled as null for every field: a null pointId is left out by both writers, ranks
   * before any set value in compareTo and prints as null in toString. The required markers are not
   * enforced, because validate is empty and the metadata marks each field DEFAULT.
   */
  public String pointId; // required
  public String scheduleDate; // required
  public String scheduleTime; // required

  /**
   * These fields are public and also reachable through chained setters; assigning the field
   * directly has the same effect, since no side state such as an isset bit tracks it.
   */
  public String regId; // required
  /**
   * 挂号时间
   */
  public String regTime; // required
  /**
   * 挂号边界
   */
  public String regFee; // required
  /**
   * 挂号状态，A-全部放号未完成(未挂号)，E—全部放号完成，P-部分放号完成，L-锁定
   */
  public String regStatus; // required
  /**
   * 挂号级别编码
   */
  public String regLevelCode; // required
  /**
   * 挂号级别名称
   */
  public String regLevelName; // required
  /**
   * 医院编码
   */
  public String hospId; // required
  /**
   * 医院名称
   */
  public String hospName; // required
  /**
   * 科室编码
   */
  public String deptId; // required
  /**
   * 科室名称
   */
  public String deptName; // required
  /**
   * 医生编码
   */
  public String doctorId; // required
  /**
   * 医生名称
   */
  public String doctorName; // required
  /**
   * 需等待的号数（前面有32人，填入32）
   */
  public String regNo; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries its wire id and field name; the ids must match the *_FIELD_DESC
     * constants and the cases in findByThriftId.
     */
    POINT_ID((short)1, "pointId"),
    SCHEDULE_DATE((short)2, "scheduleDate"),
    SCHEDULE_TIME((short)3, "scheduleTime"),
    REG_ID((short)4, "regId"),
    /**
     * 挂号时间
     */
    REG_TIME((short)5, "regTime"),
    /**
     * 挂号边界
     */
    REG_FEE((short)6, "regFee"),
    /**
     * 挂号状态，A-全部放号未完成(未挂号)，E—全部放号完成，P-部分放号完成，L-锁定
     */
    REG_STATUS((short)7, "regStatus"),
    /**
     * 挂号级别编码
     */
    REG_LEVEL_CODE((short)8, "regLevelCode"),
    /**
     * 挂号级别名称
     */
    REG_LEVEL_NAME((short)9, "regLevelName"),
    /**
     * 医院编码
     */
    HOSP_ID((short)10, "hospId"),
    /**
     * 医院名称
     */
    HOSP_NAME((short)11, "hospName"),
    /**
     * 科室编码
     */
    DEPT_ID((short)12, "deptId"),
    /**
     * 科室名称
     */
    DEPT_NAME((short)13, "deptName"),
    /**
     * 医生编码
     */
    DOCTOR_ID((short)14, "doctorId"),
    /**
     * 医生名称
     */
    DOCTOR_NAME((short)15, "doctorName"),
    /**
     * 需等待的号数（前面有32人，填入32）
     */
    REG_NO((short)16, "regNo");

    /**
     * Name lookup table filled once from every constant by the static block below, so findByName
     * is a single hash lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order; since names are unique, no entry
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids are matched by an explicit switch rather than by ordinal, so the mapping does not
      // depend on constant order. Any id outside 1 to 16, such as 0 or 17, falls to default and
      // yields null, which fieldForId passes on to callers.
      switch(fieldId) {
        case 1: // POINT_ID
          return POINT_ID;
        case 2: // SCHEDULE_DATE
          return SCHEDULE_DATE;
        case 3: // SCHEDULE_TIME
          return SCHEDULE_TIME;
        case 4: // REG_ID
          return REG_ID;
        case 5: // REG_TIME
          return REG_TIME;
        case 6: // REG_FEE
          return REG_FEE;
        case 7: // REG_STATUS
          return REG_STATUS;
        case 8: // REG_LEVEL_CODE
          return REG_LEVEL_CODE;
        case 9: // REG_LEVEL_NAME
          return REG_LEVEL_NAME;
        case 10: // HOSP_ID
          return HOSP_ID;
        case 11: // HOSP_NAME
          return HOSP_NAME;
        case 12: // DEPT_ID
          return DEPT_ID;
        case 13: // DEPT_NAME
          return DEPT_NAME;
        case 14: // DOCTOR_ID
          return DOCTOR_ID;
        case 15: // DOCTOR_NAME
          return DOCTOR_NAME;
        case 16: // REG_NO
          return REG_NO;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Strict variant for callers that treat an unknown id as an error: for example id 20
      // produces an IllegalArgumentException with the message "Field 20 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matching is exact and case-sensitive on the wire name: "pointId" resolves, while
      // "POINT_ID" or "pointid" returns null.
      return byName.get(name);
    }

    /**
     * Both values are fixed per constant by the enum constructor and returned unchanged by
     * getThriftFieldId and getFieldName.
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
   * Per-field metadata keyed by _Fields, published as an unmodifiable view once the static block
   * below has filled it.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in declaration order, so the entries come back as ids 1 through 16.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every entry uses DEFAULT requirement and a plain STRING value type, in line with the field
    // descriptors above.
    tmpMap.put(_Fields.POINT_ID, new org.apache.thrift.meta_data.FieldMetaData("pointId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SCHEDULE_DATE, new org.apache.thrift.meta_data.FieldMetaData("scheduleDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SCHEDULE_TIME, new org.apache.thrift.meta_data.FieldMetaData("scheduleTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_ID, new org.apache.thrift.meta_data.FieldMetaData("regId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_TIME, new org.apache.thrift.meta_data.FieldMetaData("regTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_FEE, new org.apache.thrift.meta_data.FieldMetaData("regFee", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_STATUS, new org.apache.thrift.meta_data.FieldMetaData("regStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_LEVEL_CODE, new org.apache.thrift.meta_data.FieldMetaData("regLevelCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_LEVEL_NAME, new org.apache.thrift.meta_data.FieldMetaData("regLevelName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOSP_ID, new org.apache.thrift.meta_data.FieldMetaData("hospId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOSP_NAME, new org.apache.thrift.meta_data.FieldMetaData("hospName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEPT_ID, new org.apache.thrift.meta_data.FieldMetaData("deptId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEPT_NAME, new org.apache.thrift.meta_data.FieldMetaData("deptName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DOCTOR_ID, new org.apache.thrift.meta_data.FieldMetaData("doctorId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DOCTOR_NAME, new org.apache.thrift.meta_data.FieldMetaData("doctorName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REG_NO, new org.apache.thrift.meta_data.FieldMetaData("regNo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapping before publishing makes any later put on metaDataMap throw
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global struct metadata registry under this class, so library
    // code that inspects structs by class can find these field descriptions.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(RegPointDto.class, metaDataMap);
  }

  /**
   * Leaves every field null, so a fresh instance reports all sixteen fields as unset and the
   * standard writer encodes it as an empty struct.
   */
  public RegPointDto() {
  }

  /**
   * Arguments are stored as given, in id order. Any argument may be null, which simply leaves that
   * field unset.
   */
  public RegPointDto(
    String pointId,
    String scheduleDate,
    String scheduleTime,
    String regId,
    String regTime,
    String regFee,
    String regStatus,
    String regLevelCode,
    String regLevelName,
    String hospId,
    String hospName,
    String deptId,
    String deptName,
    String doctorId,
    String doctorName,
    String regNo)
  {
    // Delegates to the no-argument constructor, which leaves every field null before the
    // assignments below replace them.
    this();
    this.pointId = pointId;
    this.scheduleDate = scheduleDate;
    this.scheduleTime = scheduleTime;
    this.regId = regId;
    this.regTime = regTime;
    this.regFee = regFee;
    this.regStatus = regStatus;
    this.regLevelCode = regLevelCode;
    this.regLevelName = regLevelName;
    this.hospId = hospId;
    this.hospName = hospName;
    this.deptId = deptId;
    this.deptName = deptName;
    this.doctorId = doctorId;
    this.doctorName = doctorName;
    this.regNo = regNo;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RegPointDto(RegPointDto other) {
    // Only set fields are copied, so fields that are null in other stay null here. Strings are
    // immutable, so sharing the references yields a copy that later setter calls on either object
    // cannot disturb. A null other fails with NullPointerException at the first isSet call.
    if (other.isSetPointId()) {
      this.pointId = other.pointId;
    }
    if (other.isSetScheduleDate()) {
      this.scheduleDate = other.scheduleDate;
    }
    if (other.isSetScheduleTime()) {
      this.scheduleTime = other.scheduleTime;
    }
    if (other.isSetRegId()) {
      this.regId = other.regId;
    }
    if (other.isSetRegTime()) {
      this.regTime = other.regTime;
    }
    if (other.isSetRegFee()) {
      this.regFee = other.regFee;
    }
    if (other.isSetRegStatus()) {
      this.regStatus = other.regStatus;
    }
    if (other.isSetRegLevelCode()) {
      this.regLevelCode = other.regLevelCode;
    }
    if (other.isSetRegLevelName()) {
      this.regLevelName = other.regLevelName;
    }
    if (other.isSetHospId()) {
      this.hospId = other.hospId;
    }
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    if (other.isSetDeptId()) {
      this.deptId = other.deptId;
    }
    if (other.isSetDeptName()) {
      this.deptName = other.deptName;
    }
    if (other.isSetDoctorId()) {
      this.doctorId = other.doctorId;
    }
    if (other.isSetDoctorName()) {
      this.doctorName = other.doctorName;
    }
    if (other.isSetRegNo()) {
      this.regNo = other.regNo;
    }
  }

  /**
   * Returns a new instance built by the copy constructor; assigning a field on the copy, by setter
   * or directly, leaves this object as it was.
   */
  public RegPointDto deepCopy() {
    return new RegPointDto(this);
  }

  /**
   * Returns the object to the state of the no-argument constructor: all sixteen fields null, hence
   * all unset and all omitted on the next write.
   */
  @Override
  public void clear() {
    this.pointId = null;
    this.scheduleDate = null;
    this.scheduleTime = null;
    this.regId = null;
    this.regTime = null;
    this.regFee = null;
    this.regStatus = null;
    this.regLevelCode = null;
    this.regLevelName = null;
    this.hospId = null;
    this.hospName = null;
    this.deptId = null;
    this.deptName = null;
    this.doctorId = null;
    this.doctorName = null;
    this.regNo = null;
  }

  /**
   * Returns null when the field is unset; callers cannot tell a field that was never assigned from
   * one explicitly unset.
   */
  public String getPointId() {
    return this.pointId;
  }

  /**
   * Returns this so calls can be chained, as in new RegPointDto().setPointId("p1").setRegId("r1").
   * Passing null has the same effect as unsetPointId.
   */
  public RegPointDto setPointId(String pointId) {
    this.pointId = pointId;
    return this;
  }

  /**
   * Nulling the reference is the whole unset operation, since no separate flag exists.
   */
  public void unsetPointId() {
    this.pointId = null;
  }

  /** Returns true if field pointId is set (has been assigned a value) and false otherwise */
  public boolean isSetPointId() {
    // An empty string counts as set; only null means unset, so "" is still written by both
    // encoders.
    return this.pointId != null;
  }

  /**
   * Only false has an effect, clearing the field. True leaves the current value alone, so the
   * readers can call it right after assigning without changing anything.
   */
  public void setPointIdIsSet(boolean value) {
    if (!value) {
      this.pointId = null;
    }
  }

  public String getScheduleDate() {
    return this.scheduleDate;
  }

  /**
   * No format check is applied to the date text; whatever string is passed, including an empty
   * one, is stored and later encoded as is.
   */
  public RegPointDto setScheduleDate(String scheduleDate) {
    this.scheduleDate = scheduleDate;
    return this;
  }

  public void unsetScheduleDate() {
    this.scheduleDate = null;
  }

  /** Returns true if field scheduleDate is set (has been assigned a value) and false otherwise */
  public boolean isSetScheduleDate() {
    return this.scheduleDate != null;
  }

  /**
   * Passing true is a no-op; to mark the field set, assign a non-null value instead.
   */
  public void setScheduleDateIsSet(boolean value) {
    if (!value) {
      this.scheduleDate = null;
    }
  }

  public String getScheduleTime() {
    return this.scheduleTime;
  }

  /**
   * Like the date, the time is free text; ordering in compareTo is by string comparison, so it
   * only matches chronological order when every value uses one fixed-width format.
   */
  public RegPointDto setScheduleTime(String scheduleTime) {
    this.scheduleTime = scheduleTime;
    return this;
  }

  public void unsetScheduleTime() {
    this.scheduleTime = null;
  }

  /** Returns true if field scheduleTime is set (has been assigned a value) and false otherwise */
  public boolean isSetScheduleTime() {
    return this.scheduleTime != null;
  }

  public void setScheduleTimeIsSet(boolean value) {
    if (!value) {
      this.scheduleTime = null;
    }
  }

  public String getRegId() {
    return this.regId;
  }

  /**
   * The assignment is the only state change, and the return value allows chaining with the other
   * setters.
   */
  public RegPointDto setRegId(String regId) {
    this.regId = regId;
    return this;
  }

  public void unsetRegId() {
    this.regId = null;
  }

  /** Returns true if field regId is set (has been assigned a value) and false otherwise */
  public boolean isSetRegId() {
    return this.regId != null;
  }

  public void setRegIdIsSet(boolean value) {
    if (!value) {
      this.regId = null;
    }
  }

  /**
   * 挂号时间
   */
  public String getRegTime() {
    return this.regTime;
  }

  /**
   * 挂号时间
   */
  public RegPointDto setRegTime(String regTime) {
    this.regTime = regTime;
    return this;
  }

  public void unsetRegTime() {
    this.regTime = null;
  }

  /** Returns true if field regTime is set (has been assigned a value) and false otherwise */
  public boolean isSetRegTime() {
    return this.regTime != null;
  }

  /**
   * Same rule as the other isSet setters: false nulls regTime, true does nothing.
   */
  public void setRegTimeIsSet(boolean value) {
    if (!value) {
      this.regTime = null;
    }
  }

  /**
   * 挂号边界
   */
  public String getRegFee() {
    return this.regFee;
  }

  /**
   * 挂号边界
   */
  public RegPointDto setRegFee(String regFee) {
    // Stored as text; no numeric parsing or range check happens here, so callers doing arithmetic
    // must parse it and handle null or malformed values.
    this.regFee = regFee;
    return this;
  }

  public void unsetRegFee() {
    this.regFee = null;
  }

  /** Returns true if field regFee is set (has been assigned a value) and false otherwise */
  public boolean isSetRegFee() {
    return this.regFee != null;
  }

  public void setRegFeeIsSet(boolean value) {
    if (!value) {
      this.regFee = null;
    }
  }

  /**
   * 挂号状态，A-全部放号未完成(未挂号)，E—全部放号完成，P-部分放号完成，L-锁定
   */
  public String getRegStatus() {
    // Returns the raw status text; nothing in this class limits it to the codes listed in the
    // field comment.
    return this.regStatus;
  }

  /**
   * 挂号状态，A-全部放号未完成(未挂号)，E—全部放号完成，P-部分放号完成，L-锁定
   */
  public RegPointDto setRegStatus(String regStatus) {
    // Any string is accepted, including codes outside the documented letters; code that branches
    // on the status must handle those and null.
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

  /**
   * 挂号级别编码
   */
  public String getRegLevelCode() {
    return this.regLevelCode;
  }

  /**
   * 挂号级别编码
   */
  public RegPointDto setRegLevelCode(String regLevelCode) {
    // Code and name are separate fields; setting one never updates the other, so callers keep them
    // consistent themselves.
    this.regLevelCode = regLevelCode;
    return this;
  }

  public void unsetRegLevelCode() {
    this.regLevelCode = null;
  }

  /** Returns true if field regLevelCode is set (has been assigned a value) and false otherwise */
  public boolean isSetRegLevelCode() {
    return this.regLevelCode != null;
  }

  public void setRegLevelCodeIsSet(boolean value) {
    if (!value) {
      this.regLevelCode = null;
    }
  }

  /**
   * 挂号级别名称
   */
  public String getRegLevelName() {
    return this.regLevelName;
  }

  /**
   * 挂号级别名称
   */
  public RegPointDto setRegLevelName(String regLevelName) {
    this.regLevelName = regLevelName;
    return this;
  }

  public void unsetRegLevelName() {
    this.regLevelName = null;
  }

  /** Returns true if field regLevelName is set (has been assigned a value) and false otherwise */
  public boolean isSetRegLevelName() {
    return this.regLevelName != null;
  }

  public void setRegLevelNameIsSet(boolean value) {
    if (!value) {
      this.regLevelName = null;
    }
  }

  /**
   * 医院编码
   */
  public String getHospId() {
    return this.hospId;
  }

  /**
   * 医院编码
   */
  public RegPointDto setHospId(String hospId) {
    // Identifier and display name for the hospital are stored independently, with no lookup or
    // check between them.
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

  /**
   * 医院名称
   */
  public String getHospName() {
    return this.hospName;
  }

  /**
   * 医院名称
   */
  public RegPointDto setHospName(String hospName) {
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

  public void setHospNameIsSet(boolean value) {
    if (!value) {
      this.hospName = null;
    }
  }

  /**
   * 科室编码
   */
  public String getDeptId() {
    return this.deptId;
  }

  /**
   * 科室编码
   */
  public RegPointDto setDeptId(String deptId) {
    // Stored as given; no link is kept to hospId, so a department from another hospital is not
    // detected here.
    this.deptId = deptId;
    return this;
  }

  public void unsetDeptId() {
    this.deptId = null;
  }

  /** Returns true if field deptId is set (has been assigned a value) and false otherwise */
  public boolean isSetDeptId() {
    return this.deptId != null;
  }

  public void setDeptIdIsSet(boolean value) {
    if (!value) {
      this.deptId = null;
    }
  }

  /**
   * 科室名称
   */
  public String getDeptName() {
    return this.deptName;
  }

  /**
   * 科室名称
   */
  public RegPointDto setDeptName(String deptName) {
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

  /**
   * 医生编码
   */
  public String getDoctorId() {
    return this.doctorId;
  }

  /**
   * 医生编码
   */
  public RegPointDto setDoctorId(String doctorId) {
    // Doctor code and doctor name fields are independent, like the hospital and department pairs.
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

  public void setDoctorIdIsSet(boolean value) {
    if (!value) {
      this.doctorId = null;
    }
  }

  /**
   * 医生名称
   */
  public String getDoctorName() {
    return this.doctorName;
  }

  /**
   * 医生名称
   */
  public RegPointDto setDoctorName(String doctorName) {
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

  /**
   * 需等待的号数（前面有32人，填入32）
   */
  public String getRegNo() {
    // The waiting count is carried as text, so callers wanting a number must parse it and handle
    // null or non-numeric values.
    return this.regNo;
  }

  /**
   * 需等待的号数（前面有32人，填入32）
   */
  public RegPointDto setRegNo(String regNo) {
    // Stored exactly as given; a value like "32" stays the string "32" on the wire.
    this.regNo = regNo;
    return this;
  }

  public void unsetRegNo() {
    this.regNo = null;
  }

  /** Returns true if field regNo is set (has been assigned a value) and false otherwise */
  public boolean isSetRegNo() {
    return this.regNo != null;
  }

  public void setRegNoIsSet(boolean value) {
    if (!value) {
      this.regNo = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value routes to the matching unset method; any other
   * value is cast to String, so passing an Integer throws ClassCastException. A null field makes
   * the switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case POINT_ID:
      if (value == null) {
        unsetPointId();
      } else {
        // The cast is checked only at run time, which is where a wrongly typed value is rejected.
        setPointId((String)value);
      }
      break;

    case SCHEDULE_DATE:
      if (value == null) {
        unsetScheduleDate();
      } else {
        setScheduleDate((String)value);
      }
      break;

    case SCHEDULE_TIME:
      if (value == null) {
        unsetScheduleTime();
      } else {
        setScheduleTime((String)value);
      }
      break;

    case REG_ID:
      if (value == null) {
        unsetRegId();
      } else {
        setRegId((String)value);
      }
      break;

    case REG_TIME:
      if (value == null) {
        unsetRegTime();
      } else {
        setRegTime((String)value);
      }
      break;

    case REG_FEE:
      if (value == null) {
        unsetRegFee();
      } else {
        setRegFee((String)value);
      }
      break;

    case REG_STATUS:
      if (value == null) {
        unsetRegStatus();
      } else {
        setRegStatus((String)value);
      }
      break;

    case REG_LEVEL_CODE:
      if (value == null) {
        unsetRegLevelCode();
      } else {
        setRegLevelCode((String)value);
      }
      break;

    case REG_LEVEL_NAME:
      if (value == null) {
        unsetRegLevelName();
      } else {
        setRegLevelName((String)value);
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

    case DEPT_ID:
      if (value == null) {
        unsetDeptId();
      } else {
        setDeptId((String)value);
      }
      break;

    case DEPT_NAME:
      if (value == null) {
        unsetDeptName();
      } else {
        setDeptName((String)value);
      }
      break;

    case DOCTOR_ID:
      if (value == null) {
        unsetDoctorId();
      } else {
        setDoctorId((String)value);
      }
      break;

    case DOCTOR_NAME:
      if (value == null) {
        unsetDoctorName();
      } else {
        setDoctorName((String)value);
      }
      break;

    case REG_NO:
      if (value == null) {
        unsetRegNo();
      } else {
        setRegNo((String)value);
      }
      break;

    }
  }

  /**
   * Returns the field's current value, null when unset. Every constant has a case, so the trailing
   * throw is reached only if a constant is added to _Fields without a matching case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case POINT_ID:
      return getPointId();

    case SCHEDULE_DATE:
      return getScheduleDate();

    case SCHEDULE_TIME:
      return getScheduleTime();

    case REG_ID:
      return getRegId();

    case REG_TIME:
      return getRegTime();

    case REG_FEE:
      return getRegFee();

    case REG_STATUS:
      return getRegStatus();

    case REG_LEVEL_CODE:
      return getRegLevelCode();

    case REG_LEVEL_NAME:
      return getRegLevelName();

    case HOSP_ID:
      return getHospId();

    case HOSP_NAME:
      return getHospName();

    case DEPT_ID:
      return getDeptId();

    case DEPT_NAME:
      return getDeptName();

    case DOCTOR_ID:
      return getDoctorId();

    case DOCTOR_NAME:
      return getDoctorName();

    case REG_NO:
      return getRegNo();

    }
    // Not reached for any of the sixteen present constants, since each case above returns.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null with IllegalArgumentException before the switch, whereas getFieldValue and
    // setFieldValue would throw NullPointerException from their switch instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case POINT_ID:
      return isSetPointId();
    case SCHEDULE_DATE:
      return isSetScheduleDate();
    case SCHEDULE_TIME:
      return isSetScheduleTime();
    case REG_ID:
      return isSetRegId();
    case REG_TIME:
      return isSetRegTime();
    case REG_FEE:
      return isSetRegFee();
    case REG_STATUS:
      return isSetRegStatus();
    case REG_LEVEL_CODE:
      return isSetRegLevelCode();
    case REG_LEVEL_NAME:
      return isSetRegLevelName();
    case HOSP_ID:
      return isSetHospId();
    case HOSP_NAME:
      return isSetHospName();
    case DEPT_ID:
      return isSetDeptId();
    case DEPT_NAME:
      return isSetDeptName();
    case DOCTOR_ID:
      return isSetDoctorId();
    case DOCTOR_NAME:
      return isSetDoctorName();
    case REG_NO:
      return isSetRegNo();
    }
    // Reached only for an enum constant with no case above.
    throw new IllegalStateException();
  }

  /**
   * Any object that is not a RegPointDto, and null, is unequal; subclass instances pass the
   * instanceof test and are compared field by field.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RegPointDto)
      return this.equals((RegPointDto)that);
    return false;
  }

  /**
   * Compares fields in id order and stops at the first difference. For each field, both unset
   * counts as equal, one set and one unset as unequal, and both set compares the strings with
   * String.equals. For example, pointId "p1" against an unset pointId returns false before any
   * later field is examined.
   */
  public boolean equals(RegPointDto that) {
    if (that == null)
      return false;

    // The leading true has no effect; presence comes from isSetPointId alone.
    boolean this_present_pointId = true && this.isSetPointId();
    boolean that_present_pointId = true && that.isSetPointId();
    if (this_present_pointId || that_present_pointId) {
      if (!(this_present_pointId && that_present_pointId))
        return false;
      // Reached only when both sides hold a non-null pointId, so the call on this.pointId cannot
      // throw.
      if (!this.pointId.equals(that.pointId))
        return false;
    }

    boolean this_present_scheduleDate = true && this.isSetScheduleDate();
    boolean that_present_scheduleDate = true && that.isSetScheduleDate();
    if (this_present_scheduleDate || that_present_scheduleDate) {
      if (!(this_present_scheduleDate && that_present_scheduleDate))
        return false;
      if (!this.scheduleDate.equals(that.scheduleDate))
        return false;
    }

    boolean this_present_scheduleTime = true && this.isSetScheduleTime();
    boolean that_present_scheduleTime = true && that.isSetScheduleTime();
    if (this_present_scheduleTime || that_present_scheduleTime) {
      if (!(this_present_scheduleTime && that_present_scheduleTime))
        return false;
      if (!this.scheduleTime.equals(that.scheduleTime))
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

    boolean this_present_regTime = true && this.isSetRegTime();
    boolean that_present_regTime = true && that.isSetRegTime();
    if (this_present_regTime || that_present_regTime) {
      if (!(this_present_regTime && that_present_regTime))
        return false;
      if (!this.regTime.equals(that.regTime))
        return false;
    }

    boolean this_present_regFee = true && this.isSetRegFee();
    boolean that_present_regFee = true && that.isSetRegFee();
    if (this_present_regFee || that_present_regFee) {
      if (!(this_present_regFee && that_present_regFee))
        return false;
      if (!this.regFee.equals(that.regFee))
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

    boolean this_present_regLevelCode = true && this.isSetRegLevelCode();
    boolean that_present_regLevelCode = true && that.isSetRegLevelCode();
    if (this_present_regLevelCode || that_present_regLevelCode) {
      if (!(this_present_regLevelCode && that_present_regLevelCode))
        return false;
      if (!this.regLevelCode.equals(that.regLevelCode))
        return false;
    }

    boolean this_present_regLevelName = true && this.isSetRegLevelName();
    boolean that_present_regLevelName = true && that.isSetRegLevelName();
    if (this_present_regLevelName || that_present_regLevelName) {
      if (!(this_present_regLevelName && that_present_regLevelName))
        return false;
      if (!this.regLevelName.equals(that.regLevelName))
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

    boolean this_present_deptId = true && this.isSetDeptId();
    boolean that_present_deptId = true && that.isSetDeptId();
    if (this_present_deptId || that_present_deptId) {
      if (!(this_present_deptId && that_present_deptId))
        return false;
      if (!this.deptId.equals(that.deptId))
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

    boolean this_present_doctorId = true && this.isSetDoctorId();
    boolean that_present_doctorId = true && that.isSetDoctorId();
    if (this_present_doctorId || that_present_doctorId) {
      if (!(this_present_doctorId && that_present_doctorId))
        return false;
      if (!this.doctorId.equals(that.doctorId))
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

    boolean this_present_regNo = true && this.isSetRegNo();
    boolean that_present_regNo = true && that.isSetRegNo();
    if (this_present_regNo || that_present_regNo) {
      if (!(this_present_regNo && that_present_regNo))
        return false;
      if (!this.regNo.equals(that.regNo))
        return false;
    }

    // All sixteen fields matched, either by equal values or by both being unset.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag for every field, followed by the value when set, then
    // hashes the list with List.hashCode. The list mirrors the rules of equals, so equal objects
    // give equal hashes. With every field unset the list holds sixteen false entries and no
    // strings.
    List<Object> list = new ArrayList<Object>();

    boolean present_pointId = true && (isSetPointId());
    // The flag is added even when the field is unset, so an unset field and a field holding ""
    // contribute different elements.
    list.add(present_pointId);
    if (present_pointId)
      list.add(pointId);

    boolean present_scheduleDate = true && (isSetScheduleDate());
    list.add(present_scheduleDate);
    if (present_scheduleDate)
      list.add(scheduleDate);

    boolean present_scheduleTime = true && (isSetScheduleTime());
    list.add(present_scheduleTime);
    if (present_scheduleTime)
      list.add(scheduleTime);

    boolean present_regId = true && (isSetRegId());
    list.add(present_regId);
    if (present_regId)
      list.add(regId);

    boolean present_regTime = true && (isSetRegTime());
    list.add(present_regTime);
    if (present_regTime)
      list.add(regTime);

    boolean present_regFee = true && (isSetRegFee());
    list.add(present_regFee);
    if (present_regFee)
      list.add(regFee);

    boolean present_regStatus = true && (isSetRegStatus());
    list.add(present_regStatus);
    if (present_regStatus)
      list.add(regStatus);

    boolean present_regLevelCode = true && (isSetRegLevelCode());
    list.add(present_regLevelCode);
    if (present_regLevelCode)
      list.add(regLevelCode);

    boolean present_regLevelName = true && (isSetRegLevelName());
    list.add(present_regLevelName);
    if (present_regLevelName)
      list.add(regLevelName);

    boolean present_hospId = true && (isSetHospId());
    list.add(present_hospId);
    if (present_hospId)
      list.add(hospId);

    boolean present_hospName = true && (isSetHospName());
    list.add(present_hospName);
    if (present_hospName)
      list.add(hospName);

    boolean present_deptId = true && (isSetDeptId());
    list.add(present_deptId);
    if (present_deptId)
      list.add(deptId);

    boolean present_deptName = true && (isSetDeptName());
    list.add(present_deptName);
    if (present_deptName)
      list.add(deptName);

    boolean present_doctorId = true && (isSetDoctorId());
    list.add(present_doctorId);
    if (present_doctorId)
      list.add(doctorId);

    boolean present_doctorName = true && (isSetDoctorName());
    list.add(present_doctorName);
    if (present_doctorName)
      list.add(doctorName);

    boolean present_regNo = true && (isSetRegNo());
    list.add(present_regNo);
    if (present_regNo)
      list.add(regNo);

    // List.hashCode combines the elements in order, so the same values in different fields yield
    // different hashes in general.
    return list.hashCode();
  }

  /**
   * Orders by class name when the classes differ, otherwise field by field in id order. Each field
   * gets a presence check first, where unset ranks before set since Boolean false sorts below
   * true, then a string comparison when both are set. For example, an object with pointId unset
   * sorts before one with pointId "a", whatever the later fields hold. A null other throws
   * NullPointerException at getClass.
   */
  @Override
  public int compareTo(RegPointDto other) {
    if (!getClass().equals(other.getClass())) {
      // Objects of different runtime classes, such as a subclass and this class, are ordered by
      // fully qualified class name rather than by content.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Holds the latest difference; the first nonzero one is returned at once.
    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPointId()).compareTo(other.isSetPointId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Presence on both sides is equal at this point, because a mismatch already returned above, so
    // testing only this side is enough before comparing values.
    if (isSetPointId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pointId, other.pointId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Ties on all earlier fields fall through to this same presence-then-value step for
    // scheduleDate.
    lastComparison = Boolean.valueOf(isSetScheduleDate()).compareTo(other.isSetScheduleDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScheduleDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.scheduleDate, other.scheduleDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetScheduleTime()).compareTo(other.isSetScheduleTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScheduleTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.scheduleTime, other.scheduleTime);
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
    lastComparison = Boolean.valueOf(isSetRegTime()).compareTo(other.isSetRegTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regTime, other.regTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegFee()).compareTo(other.isSetRegFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegFee()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regFee, other.regFee);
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
    lastComparison = Boolean.valueOf(isSetRegLevelCode()).compareTo(other.isSetRegLevelCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegLevelCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regLevelCode, other.regLevelCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegLevelName()).compareTo(other.isSetRegLevelName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegLevelName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regLevelName, other.regLevelName);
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
    lastComparison = Boolean.valueOf(isSetRegNo()).compareTo(other.isSetRegNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegNo()) {
      // regNo compares as text, so "10" sorts before "9" even though the count it holds is larger.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regNo, other.regNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and value on both sides, which agrees with
    // equals.
    return 0;
  }

  /**
   * Delegates to the enum lookup; ids outside 1 to 16 return null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme by the protocol's scheme class, builds a fresh encoder from its factory and
   * decodes into this instance in place. Fields absent from the input keep whatever value this
   * object already held, so a reused instance may need clear first.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read: the standard scheme writes tagged fields with ids, the tuple scheme
   * writes a presence bit set followed by bare values.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all sixteen fields in id order as name:value pairs separated by commas, printing null
    // for unset ones, as in "RegPointDto(pointId:p1, scheduleDate:null, ...)". Values are appended
    // raw, without quotes or escaping.
    StringBuilder sb = new StringBuilder("RegPointDto(");
    boolean first = true;

    sb.append("pointId:");
    if (this.pointId == null) {
      sb.append("null");
    } else {
      sb.append(this.pointId);
    }
    // first becomes false after the first field, so every later field is preceded by a ", "
    // separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("scheduleDate:");
    if (this.scheduleDate == null) {
      sb.append("null");
    } else {
      sb.append(this.scheduleDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("scheduleTime:");
    if (this.scheduleTime == null) {
      sb.append("null");
    } else {
      sb.append(this.scheduleTime);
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
    sb.append("regTime:");
    if (this.regTime == null) {
      sb.append("null");
    } else {
      sb.append(this.regTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regFee:");
    if (this.regFee == null) {
      sb.append("null");
    } else {
      sb.append(this.regFee);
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
    sb.append("regLevelCode:");
    if (this.regLevelCode == null) {
      sb.append("null");
    } else {
      sb.append(this.regLevelCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regLevelName:");
    if (this.regLevelName == null) {
      sb.append("null");
    } else {
      sb.append(this.regLevelName);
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
    sb.append("deptId:");
    if (this.deptId == null) {
      sb.append("null");
    } else {
      sb.append(this.deptId);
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
    sb.append("doctorId:");
    if (this.doctorId == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorId);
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
    sb.append("regNo:");
    if (this.regNo == null) {
      sb.append("null");
    } else {
      sb.append(this.regNo);
    }
    // Closing parenthesis follows regNo, the last field, with no trailing separator.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so both writers accept an instance with every field null and the standard
   * reader accepts input that omits any field.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization of this class goes through TCompactProtocol over the object stream instead
   * of default field serialization. Any Thrift failure is rethrown as IOException with the
   * original exception as its cause.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must use the same protocol as writeObject; decoding with a different protocol would misread
   * the bytes. Fields filled in by read follow the usual rule that absent fields stay null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme; each call returns a new encoder, so no encoder state
   * is shared between calls.
   */
  private static class RegPointDtoStandardSchemeFactory implements SchemeFactory {
    public RegPointDtoStandardScheme getScheme() {
      return new RegPointDtoStandardScheme();
    }
  }

  private static class RegPointDtoStandardScheme extends StandardScheme<RegPointDto> {

    /**
     * Consumes field headers until a STOP marker. A known id carrying STRING type is stored; a
     * known id with another type, or an unknown id, is skipped with TProtocolUtil.skip, so peers
     * with extra fields can still be read. A repeated id overwrites the earlier value.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, RegPointDto struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Must be paired with the readStructEnd after the loop.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only normal exit from the loop; otherwise it ends only through an exception
        // from the protocol.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // POINT_ID
            // Guards against a peer sending id 1 with another type; such a value is skipped and
            // pointId keeps its prior content.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.pointId = iprot.readString();
              // Has no effect after the assignment, since presence is the non-null value itself.
              struct.setPointIdIsSet(true);
            } else { 
              // Skipping consumes the whole mismatched value so the next readFieldBegin starts on
              // a field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SCHEDULE_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.scheduleDate = iprot.readString();
              struct.setScheduleDateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SCHEDULE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.scheduleTime = iprot.readString();
              struct.setScheduleTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regId = iprot.readString();
              struct.setRegIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // REG_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regTime = iprot.readString();
              struct.setRegTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // REG_FEE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regFee = iprot.readString();
              struct.setRegFeeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // REG_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regStatus = iprot.readString();
              struct.setRegStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // REG_LEVEL_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regLevelCode = iprot.readString();
              struct.setRegLevelCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // REG_LEVEL_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regLevelName = iprot.readString();
              struct.setRegLevelNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // HOSP_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hospId = iprot.readString();
              struct.setHospIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // HOSP_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hospName = iprot.readString();
              struct.setHospNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // DEPT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.deptId = iprot.readString();
              struct.setDeptIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // DEPT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.deptName = iprot.readString();
              struct.setDeptNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // DOCTOR_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.doctorId = iprot.readString();
              struct.setDoctorIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // DOCTOR_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.doctorName = iprot.readString();
              struct.setDoctorNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // REG_NO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regNo = iprot.readString();
              struct.setRegNoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 16 are skipped whole, including nested structs or containers, keeping
          // the stream aligned on the next field header.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, including skipped ones, before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is read; with the current empty validate it never rejects
      // input.
      struct.validate();
    }

    /**
     * Emits only non-null fields, each behind its descriptor carrying the id, and ends with a
     * field stop. An all-null instance therefore encodes as just struct begin, stop and struct
     * end.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, RegPointDto struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset field produces no bytes; a reader sees it as absent and leaves its own field as
      // it was.
      if (struct.pointId != null) {
        oprot.writeFieldBegin(POINT_ID_FIELD_DESC);
        oprot.writeString(struct.pointId);
        oprot.writeFieldEnd();
      }
      if (struct.scheduleDate != null) {
        oprot.writeFieldBegin(SCHEDULE_DATE_FIELD_DESC);
        oprot.writeString(struct.scheduleDate);
        oprot.writeFieldEnd();
      }
      if (struct.scheduleTime != null) {
        oprot.writeFieldBegin(SCHEDULE_TIME_FIELD_DESC);
        oprot.writeString(struct.scheduleTime);
        oprot.writeFieldEnd();
      }
      if (struct.regId != null) {
        oprot.writeFieldBegin(REG_ID_FIELD_DESC);
        oprot.writeString(struct.regId);
        oprot.writeFieldEnd();
      }
      if (struct.regTime != null) {
        oprot.writeFieldBegin(REG_TIME_FIELD_DESC);
        oprot.writeString(struct.regTime);
        oprot.writeFieldEnd();
      }
      if (struct.regFee != null) {
        oprot.writeFieldBegin(REG_FEE_FIELD_DESC);
        oprot.writeString(struct.regFee);
        oprot.writeFieldEnd();
      }
      if (struct.regStatus != null) {
        oprot.writeFieldBegin(REG_STATUS_FIELD_DESC);
        oprot.writeString(struct.regStatus);
        oprot.writeFieldEnd();
      }
      if (struct.regLevelCode != null) {
        oprot.writeFieldBegin(REG_LEVEL_CODE_FIELD_DESC);
        oprot.writeString(struct.regLevelCode);
        oprot.writeFieldEnd();
      }
      if (struct.regLevelName != null) {
        oprot.writeFieldBegin(REG_LEVEL_NAME_FIELD_DESC);
        oprot.writeString(struct.regLevelName);
        oprot.writeFieldEnd();
      }
      if (struct.hospId != null) {
        oprot.writeFieldBegin(HOSP_ID_FIELD_DESC);
        oprot.writeString(struct.hospId);
        oprot.writeFieldEnd();
      }
      if (struct.hospName != null) {
        oprot.writeFieldBegin(HOSP_NAME_FIELD_DESC);
        oprot.writeString(struct.hospName);
        oprot.writeFieldEnd();
      }
      if (struct.deptId != null) {
        oprot.writeFieldBegin(DEPT_ID_FIELD_DESC);
        oprot.writeString(struct.deptId);
        oprot.writeFieldEnd();
      }
      if (struct.deptName != null) {
        oprot.writeFieldBegin(DEPT_NAME_FIELD_DESC);
        oprot.writeString(struct.deptName);
        oprot.writeFieldEnd();
      }
      if (struct.doctorId != null) {
        oprot.writeFieldBegin(DOCTOR_ID_FIELD_DESC);
        oprot.writeString(struct.doctorId);
        oprot.writeFieldEnd();
      }
      if (struct.doctorName != null) {
        oprot.writeFieldBegin(DOCTOR_NAME_FIELD_DESC);
        oprot.writeString(struct.doctorName);
        oprot.writeFieldEnd();
      }
      if (struct.regNo != null) {
        oprot.writeFieldBegin(REG_NO_FIELD_DESC);
        oprot.writeString(struct.regNo);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends the read loop on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme; like the standard factory it builds a new encoder on
   * each call.
   */
  private static class RegPointDtoTupleSchemeFactory implements SchemeFactory {
    public RegPointDtoTupleScheme getScheme() {
      return new RegPointDtoTupleScheme();
    }
  }

  /**
   * Tuple encoding drops field ids and types, so both sides must agree on the same sixteen fields
   * in the same order; adding, removing or reordering fields breaks exchange with peers built on
   * the old layout.
   */
  private static class RegPointDtoTupleScheme extends TupleScheme<RegPointDto> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, RegPointDto struct) throws org.apache.thrift.TException {
      // The cast throws ClassCastException for any protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records whether the field with id i+1 is set, bit 0 for pointId through bit 15 for
      // regNo. For example, an instance with only pointId and regNo set sets bits 0 and 15 and
      // then writes exactly two strings.
      BitSet optionals = new BitSet();
      if (struct.isSetPointId()) {
        optionals.set(0);
      }
      if (struct.isSetScheduleDate()) {
        optionals.set(1);
      }
      if (struct.isSetScheduleTime()) {
        optionals.set(2);
      }
      if (struct.isSetRegId()) {
        optionals.set(3);
      }
      if (struct.isSetRegTime()) {
        optionals.set(4);
      }
      if (struct.isSetRegFee()) {
        optionals.set(5);
      }
      if (struct.isSetRegStatus()) {
        optionals.set(6);
      }
      if (struct.isSetRegLevelCode()) {
        optionals.set(7);
      }
      if (struct.isSetRegLevelName()) {
        optionals.set(8);
      }
      if (struct.isSetHospId()) {
        optionals.set(9);
      }
      if (struct.isSetHospName()) {
        optionals.set(10);
      }
      if (struct.isSetDeptId()) {
        optionals.set(11);
      }
      if (struct.isSetDeptName()) {
        optionals.set(12);
      }
      if (struct.isSetDoctorId()) {
        optionals.set(13);
      }
      if (struct.isSetDoctorName()) {
        optionals.set(14);
      }
      if (struct.isSetRegNo()) {
        optionals.set(15);
      }
      // Writes the presence bits with a fixed width of 16, which must equal the width passed to
      // readBitSet on the other side.
      oprot.writeBitSet(optionals, 16);
      // Values follow in the same order as the bits and only for set fields, so the reader pairs
      // each string with its field by position alone.
      if (struct.isSetPointId()) {
        oprot.writeString(struct.pointId);
      }
      if (struct.isSetScheduleDate()) {
        oprot.writeString(struct.scheduleDate);
      }
      if (struct.isSetScheduleTime()) {
        oprot.writeString(struct.scheduleTime);
      }
      if (struct.isSetRegId()) {
        oprot.writeString(struct.regId);
      }
      if (struct.isSetRegTime()) {
        oprot.writeString(struct.regTime);
      }
      if (struct.isSetRegFee()) {
        oprot.writeString(struct.regFee);
      }
      if (struct.isSetRegStatus()) {
        oprot.writeString(struct.regStatus);
      }
      if (struct.isSetRegLevelCode()) {
        oprot.writeString(struct.regLevelCode);
      }
      if (struct.isSetRegLevelName()) {
        oprot.writeString(struct.regLevelName);
      }
      if (struct.isSetHospId()) {
        oprot.writeString(struct.hospId);
      }
      if (struct.isSetHospName()) {
        oprot.writeString(struct.hospName);
      }
      if (struct.isSetDeptId()) {
        oprot.writeString(struct.deptId);
      }
      if (struct.isSetDeptName()) {
        oprot.writeString(struct.deptName);
      }
      if (struct.isSetDoctorId()) {
        oprot.writeString(struct.doctorId);
      }
      if (struct.isSetDoctorName()) {
        oprot.writeString(struct.doctorName);
      }
      if (struct.isSetRegNo()) {
        oprot.writeString(struct.regNo);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, RegPointDto struct) throws org.apache.thrift.TException {
      // Same cast requirement as the tuple writer.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 16 presence bits produced by the writer; a different width would shift every
      // value that follows.
      BitSet incoming = iprot.readBitSet(16);
      // Each set bit consumes one string in bit order; a cleared bit leaves the field as it was
      // before read, not reset to null.
      if (incoming.get(0)) {
        struct.pointId = iprot.readString();
        struct.setPointIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.scheduleDate = iprot.readString();
        struct.setScheduleDateIsSet(true);
      }
      if (incoming.get(2)) {
        struct.scheduleTime = iprot.readString();
        struct.setScheduleTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.regId = iprot.readString();
        struct.setRegIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.regTime = iprot.readString();
        struct.setRegTimeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.regFee = iprot.readString();
        struct.setRegFeeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.regStatus = iprot.readString();
        struct.setRegStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.regLevelCode = iprot.readString();
        struct.setRegLevelCodeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.regLevelName = iprot.readString();
        struct.setRegLevelNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.hospId = iprot.readString();
        struct.setHospIdIsSet(true);
      }
      if (incoming.get(10)) {
        struct.hospName = iprot.readString();
        struct.setHospNameIsSet(true);
      }
      if (incoming.get(11)) {
        struct.deptId = iprot.readString();
        struct.setDeptIdIsSet(true);
      }
      if (incoming.get(12)) {
        struct.deptName = iprot.readString();
        struct.setDeptNameIsSet(true);
      }
      if (incoming.get(13)) {
        struct.doctorId = iprot.readString();
        struct.setDoctorIdIsSet(true);
      }
      if (incoming.get(14)) {
        struct.doctorName = iprot.readString();
        struct.setDoctorNameIsSet(true);
      }
      // regNo is read last, matching its position as the final bit and final value in the writer.
      if (incoming.get(15)) {
        struct.regNo = iprot.readString();
        struct.setRegNoIsSet(true);
      }
    }
  }

}
