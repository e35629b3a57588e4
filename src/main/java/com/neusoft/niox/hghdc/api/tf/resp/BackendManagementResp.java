/*
 * Carries one response made of a header, two lists of records and two optional single records, and
 * moves it to and from the wire through Apache Thrift. A field counts as present exactly when its
 * reference is non-null, and equals, hashCode, compareTo and both serialization schemes all read
 * presence that way. read and write choose between a field-tagged standard scheme and a compact
 * tuple scheme by asking the protocol which scheme class it uses. Java serialization is routed
 * through the compact protocol, so both paths share the same field rules.
 */
package com.neusoft.niox.hghdc.api.tf.resp;

import com.neusoft.niox.hghdc.api.tf.base.RespHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class BackendManagementResp implements TBase<BackendManagementResp, BackendManagementResp._Fields>, Serializable, Cloneable, Comparable<BackendManagementResp> {
  /**
   * Struct and field descriptors used only by the standard scheme's write; the short ids 1 to 5
   * must match the case labels in the standard read and the ids in _Fields, or peers will drop or
   * misread fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("BackendManagementResp");

  private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
  private static final TField BANNER_DTOS_FIELD_DESC = new TField("bannerDtos", TType.LIST, (short)2);
  private static final TField INFOMATION_DTOS_FIELD_DESC = new TField("infomationDtos", TType.LIST, (short)3);
  private static final TField APP_VERSION_DTO_FIELD_DESC = new TField("appVersionDto", TType.STRUCT, (short)4);
  private static final TField NOTICE_DTO_FIELD_DESC = new TField("noticeDto", TType.STRUCT, (short)5);

  /**
   * Keyed by scheme class so that read and write can find the matching factory from
   * protocol.getScheme(); filled once in the static block below and never changed afterwards.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BackendManagementRespStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BackendManagementRespTupleSchemeFactory());
  }

  /**
   * All five fields are public and nullable; null is the only "unset" marker, so assigning null
   * directly has the same effect as calling the matching unset method.
   */
  public RespHeader header;
  public List<BannerDto> bannerDtos;
  public List<InfomationDto> infomationDtos;
  public AppVersionDto appVersionDto;
  public NoticeDto noticeDto;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    HEADER((short)1, "header"),
    BANNER_DTOS((short)2, "bannerDtos"),
    INFOMATION_DTOS((short)3, "infomationDtos"),
    APP_VERSION_DTO((short)4, "appVersionDto"),
    NOTICE_DTO((short)5, "noticeDto");

    /**
     * Name-to-constant index for findByName, filled once from every constant when the enum class
     * loads; the keys are the wire field names such as "bannerDtos".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a numeric wire id to its constant, for example 3 gives INFOMATION_DTOS; any id
      // outside 1 to 5 gives null, which lets callers treat it as an unknown field.
      switch(fieldId) {
        case 1: // HEADER
          return HEADER;
        case 2: // BANNER_DTOS
          return BANNER_DTOS;
        case 3: // INFOMATION_DTOS
          return INFOMATION_DTOS;
        case 4: // APP_VERSION_DTO
          return APP_VERSION_DTO;
        case 5: // NOTICE_DTO
          return NOTICE_DTO;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an id such as 6 becomes an IllegalArgumentException
      // instead of a null result.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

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
   * Per-field type descriptions, lists included, with their element struct types; the map is
   * read-only, and it is registered with FieldMetaData so Thrift tooling can look it up by this
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, RespHeader.class)));
    tmpMap.put(_Fields.BANNER_DTOS, new FieldMetaData("bannerDtos", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, BannerDto.class))));
    tmpMap.put(_Fields.INFOMATION_DTOS, new FieldMetaData("infomationDtos", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, InfomationDto.class))));
    tmpMap.put(_Fields.APP_VERSION_DTO, new FieldMetaData("appVersionDto", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, AppVersionDto.class)));
    tmpMap.put(_Fields.NOTICE_DTO, new FieldMetaData("noticeDto", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, NoticeDto.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BackendManagementResp.class, metaDataMap);
  }

  /**
   * A fresh instance starts with a non-null header and two empty lists, so those three report as
   * set and the standard scheme writes them even when empty; appVersionDto and noticeDto start
   * unset.
   */
  public BackendManagementResp() {
    this.header = new RespHeader();

    this.bannerDtos = new ArrayList<BannerDto>();

    this.infomationDtos = new ArrayList<InfomationDto>();

  }

  /**
   * Runs the default constructor first and then overwrites all five fields, so any null argument
   * leaves that field unset instead of keeping the default header or empty list; the lists are
   * stored by reference, not copied.
   */
  public BackendManagementResp(
    RespHeader header,
    List<BannerDto> bannerDtos,
    List<InfomationDto> infomationDtos,
    AppVersionDto appVersionDto,
    NoticeDto noticeDto)
  {
    this();
    this.header = header;
    this.bannerDtos = bannerDtos;
    this.infomationDtos = infomationDtos;
    this.appVersionDto = appVersionDto;
    this.noticeDto = noticeDto;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BackendManagementResp(BackendManagementResp other) {
    if (other.isSetHeader()) {
      this.header = new RespHeader(other.header);
    }
    if (other.isSetBannerDtos()) {
      List<BannerDto> __this__bannerDtos = new ArrayList<BannerDto>(other.bannerDtos.size());
      for (BannerDto other_element : other.bannerDtos) {
        __this__bannerDtos.add(new BannerDto(other_element));
      }
      this.bannerDtos = __this__bannerDtos;
    }
    if (other.isSetInfomationDtos()) {
      List<InfomationDto> __this__infomationDtos = new ArrayList<InfomationDto>(other.infomationDtos.size());
      for (InfomationDto other_element : other.infomationDtos) {
        __this__infomationDtos.add(new InfomationDto(other_element));
      }
      this.infomationDtos = __this__infomationDtos;
    }
    if (other.isSetAppVersionDto()) {
      this.appVersionDto = new AppVersionDto(other.appVersionDto);
    }
    if (other.isSetNoticeDto()) {
      this.noticeDto = new NoticeDto(other.noticeDto);
    }
  }

  public BackendManagementResp deepCopy() {
    return new BackendManagementResp(this);
  }

  /**
   * Restores the default-constructor state: new header, two new empty lists, and both single
   * structs unset.
   */
  @Override
  public void clear() {
    this.header = new RespHeader();

    this.bannerDtos = new ArrayList<BannerDto>();

    this.infomationDtos = new ArrayList<InfomationDto>();

    this.appVersionDto = null;
    this.noticeDto = null;
  }

  public RespHeader getHeader() {
    return this.header;
  }

  public BackendManagementResp setHeader(RespHeader header) {
    this.header = header;
    return this;
  }

  public void unsetHeader() {
    this.header = null;
  }

  /** Returns true if field header is set (has been assigned a value) and false otherwise */
  public boolean isSetHeader() {
    return this.header != null;
  }

  /**
   * Only false has an effect, by nulling the field; passing true leaves the field as it is,
   * because presence comes only from a non-null value, so a value must be assigned through
   * setHeader or the field.
   */
  public void setHeaderIsSet(boolean value) {
    if (!value) {
      this.header = null;
    }
  }

  /**
   * Reports 0 both for an unset list and for an empty one, so use isSetBannerDtos to tell the two
   * cases apart.
   */
  public int getBannerDtosSize() {
    return (this.bannerDtos == null) ? 0 : this.bannerDtos.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * looping.
   */
  public Iterator<BannerDto> getBannerDtosIterator() {
    return (this.bannerDtos == null) ? null : this.bannerDtos.iterator();
  }

  /**
   * Creates the list on first use, so adding to an unset list makes the field set; for example,
   * after unsetBannerDtos, one add leaves a size of 1.
   */
  public void addToBannerDtos(BannerDto elem) {
    if (this.bannerDtos == null) {
      this.bannerDtos = new ArrayList<BannerDto>();
    }
    this.bannerDtos.add(elem);
  }

  /**
   * Hands out the live list, so changes made by the caller change this struct and what it will
   * serialize.
   */
  public List<BannerDto> getBannerDtos() {
    return this.bannerDtos;
  }

  public BackendManagementResp setBannerDtos(List<BannerDto> bannerDtos) {
    this.bannerDtos = bannerDtos;
    return this;
  }

  public void unsetBannerDtos() {
    this.bannerDtos = null;
  }

  /** Returns true if field bannerDtos is set (has been assigned a value) and false otherwise */
  public boolean isSetBannerDtos() {
    return this.bannerDtos != null;
  }

  public void setBannerDtosIsSet(boolean value) {
    if (!value) {
      this.bannerDtos = null;
    }
  }

  public int getInfomationDtosSize() {
    return (this.infomationDtos == null) ? 0 : this.infomationDtos.size();
  }

  public Iterator<InfomationDto> getInfomationDtosIterator() {
    return (this.infomationDtos == null) ? null : this.infomationDtos.iterator();
  }

  public void addToInfomationDtos(InfomationDto elem) {
    if (this.infomationDtos == null) {
      this.infomationDtos = new ArrayList<InfomationDto>();
    }
    this.infomationDtos.add(elem);
  }

  public List<InfomationDto> getInfomationDtos() {
    return this.infomationDtos;
  }

  public BackendManagementResp setInfomationDtos(List<InfomationDto> infomationDtos) {
    this.infomationDtos = infomationDtos;
    return this;
  }

  public void unsetInfomationDtos() {
    this.infomationDtos = null;
  }

  /** Returns true if field infomationDtos is set (has been assigned a value) and false otherwise */
  public boolean isSetInfomationDtos() {
    return this.infomationDtos != null;
  }

  public void setInfomationDtosIsSet(boolean value) {
    if (!value) {
      this.infomationDtos = null;
    }
  }

  public AppVersionDto getAppVersionDto() {
    return this.appVersionDto;
  }

  public BackendManagementResp setAppVersionDto(AppVersionDto appVersionDto) {
    this.appVersionDto = appVersionDto;
    return this;
  }

  public void unsetAppVersionDto() {
    this.appVersionDto = null;
  }

  /** Returns true if field appVersionDto is set (has been assigned a value) and false otherwise */
  public boolean isSetAppVersionDto() {
    return this.appVersionDto != null;
  }

  public void setAppVersionDtoIsSet(boolean value) {
    if (!value) {
      this.appVersionDto = null;
    }
  }

  public NoticeDto getNoticeDto() {
    return this.noticeDto;
  }

  public BackendManagementResp setNoticeDto(NoticeDto noticeDto) {
    this.noticeDto = noticeDto;
    return this;
  }

  public void unsetNoticeDto() {
    this.noticeDto = null;
  }

  /** Returns true if field noticeDto is set (has been assigned a value) and false otherwise */
  public boolean isSetNoticeDto() {
    return this.noticeDto != null;
  }

  public void setNoticeDtoIsSet(boolean value) {
    if (!value) {
      this.noticeDto = null;
    }
  }

  /**
   * Generic setter keyed by field: a null value unsets the field, and any other value goes through
   * an unchecked cast, so a value of the wrong type fails with ClassCastException here, or later
   * for list elements.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HEADER:
      if (value == null) {
        unsetHeader();
      } else {
        setHeader((RespHeader)value);
      }
      break;

    case BANNER_DTOS:
      if (value == null) {
        unsetBannerDtos();
      } else {
        setBannerDtos((List<BannerDto>)value);
      }
      break;

    case INFOMATION_DTOS:
      if (value == null) {
        unsetInfomationDtos();
      } else {
        setInfomationDtos((List<InfomationDto>)value);
      }
      break;

    case APP_VERSION_DTO:
      if (value == null) {
        unsetAppVersionDto();
      } else {
        setAppVersionDto((AppVersionDto)value);
      }
      break;

    case NOTICE_DTO:
      if (value == null) {
        unsetNoticeDto();
      } else {
        setNoticeDto((NoticeDto)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field comes back as null; a null field argument fails on
   * the switch itself before the final IllegalStateException can be reached.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HEADER:
      return getHeader();

    case BANNER_DTOS:
      return getBannerDtos();

    case INFOMATION_DTOS:
      return getInfomationDtos();

    case APP_VERSION_DTO:
      return getAppVersionDto();

    case NOTICE_DTO:
      return getNoticeDto();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HEADER:
      return isSetHeader();
    case BANNER_DTOS:
      return isSetBannerDtos();
    case INFOMATION_DTOS:
      return isSetInfomationDtos();
    case APP_VERSION_DTO:
      return isSetAppVersionDto();
    case NOTICE_DTO:
      return isSetNoticeDto();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BackendManagementResp)
      return this.equals((BackendManagementResp)that);
    return false;
  }

  /**
   * Compares field by field in id order: two unset fields match, one set and one unset fail at
   * once, and two set fields are compared with their own equals; lists compare element by element
   * in order, so the same records in another order are not equal.
   */
  public boolean equals(BackendManagementResp that) {
    if (that == null)
      return false;

    boolean this_present_header = true && this.isSetHeader();
    boolean that_present_header = true && that.isSetHeader();
    if (this_present_header || that_present_header) {
      if (!(this_present_header && that_present_header))
        return false;
      if (!this.header.equals(that.header))
        return false;
    }

    boolean this_present_bannerDtos = true && this.isSetBannerDtos();
    boolean that_present_bannerDtos = true && that.isSetBannerDtos();
    if (this_present_bannerDtos || that_present_bannerDtos) {
      if (!(this_present_bannerDtos && that_present_bannerDtos))
        return false;
      if (!this.bannerDtos.equals(that.bannerDtos))
        return false;
    }

    boolean this_present_infomationDtos = true && this.isSetInfomationDtos();
    boolean that_present_infomationDtos = true && that.isSetInfomationDtos();
    if (this_present_infomationDtos || that_present_infomationDtos) {
      if (!(this_present_infomationDtos && that_present_infomationDtos))
        return false;
      if (!this.infomationDtos.equals(that.infomationDtos))
        return false;
    }

    boolean this_present_appVersionDto = true && this.isSetAppVersionDto();
    boolean that_present_appVersionDto = true && that.isSetAppVersionDto();
    if (this_present_appVersionDto || that_present_appVersionDto) {
      if (!(this_present_appVersionDto && that_present_appVersionDto))
        return false;
      if (!this.appVersionDto.equals(that.appVersionDto))
        return false;
    }

    boolean this_present_noticeDto = true && this.isSetNoticeDto();
    boolean that_present_noticeDto = true && that.isSetNoticeDto();
    if (this_present_noticeDto || that_present_noticeDto) {
      if (!(this_present_noticeDto && that_present_noticeDto))
        return false;
      if (!this.noticeDto.equals(that.noticeDto))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag for each field, followed by the value when it is present,
    // so objects that equals treats as equal produce identical lists and therefore the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_header = true && (isSetHeader());
    list.add(present_header);
    if (present_header)
      list.add(header);

    boolean present_bannerDtos = true && (isSetBannerDtos());
    list.add(present_bannerDtos);
    if (present_bannerDtos)
      list.add(bannerDtos);

    boolean present_infomationDtos = true && (isSetInfomationDtos());
    list.add(present_infomationDtos);
    if (present_infomationDtos)
      list.add(infomationDtos);

    boolean present_appVersionDto = true && (isSetAppVersionDto());
    list.add(present_appVersionDto);
    if (present_appVersionDto)
      list.add(appVersionDto);

    boolean present_noticeDto = true && (isSetNoticeDto());
    list.add(present_noticeDto);
    if (present_noticeDto)
      list.add(noticeDto);

    return list.hashCode();
  }

  /**
   * Orders objects of different runtime classes by class name; otherwise, for each field in id
   * order, presence is compared first and then the values, and the first non-zero result wins.
   */
  public int compareTo(BackendManagementResp other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance with no header sorts before one with
    // a header: for example false.compareTo(true) gives -1 and the method returns -1 without
    // looking at later fields.
    lastComparison = Boolean.valueOf(isSetHeader()).compareTo(other.isSetHeader());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeader()) {
      lastComparison = TBaseHelper.compareTo(this.header, other.header);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBannerDtos()).compareTo(other.isSetBannerDtos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBannerDtos()) {
      lastComparison = TBaseHelper.compareTo(this.bannerDtos, other.bannerDtos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInfomationDtos()).compareTo(other.isSetInfomationDtos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfomationDtos()) {
      lastComparison = TBaseHelper.compareTo(this.infomationDtos, other.infomationDtos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppVersionDto()).compareTo(other.isSetAppVersionDto());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppVersionDto()) {
      lastComparison = TBaseHelper.compareTo(this.appVersionDto, other.appVersionDto);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNoticeDto()).compareTo(other.isSetNoticeDto());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNoticeDto()) {
      lastComparison = TBaseHelper.compareTo(this.noticeDto, other.noticeDto);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so unknown ids give null instead of an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol decides the scheme class, and the map turns that class into the standard or the
    // tuple implementation below; decoding writes into this existing instance instead of creating
    // a new one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // first becomes false right after the header is written, so a separator goes before every
    // later field; null fields print as "null", and the nested values and lists print through
    // their own toString.
    StringBuilder sb = new StringBuilder("BackendManagementResp(");
    boolean first = true;

    sb.append("header:");
    if (this.header == null) {
      sb.append("null");
    } else {
      sb.append(this.header);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("bannerDtos:");
    if (this.bannerDtos == null) {
      sb.append("null");
    } else {
      sb.append(this.bannerDtos);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("infomationDtos:");
    if (this.infomationDtos == null) {
      sb.append("null");
    } else {
      sb.append(this.infomationDtos);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appVersionDto:");
    if (this.appVersionDto == null) {
      sb.append("null");
    } else {
      sb.append(this.appVersionDto);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("noticeDto:");
    if (this.noticeDto == null) {
      sb.append("null");
    } else {
      sb.append(this.noticeDto);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the three single nested structs when they are present; the two lists and their
   * elements are not checked here.
   */
  public void validate() throws TException {
    // validate nested structs
    if (header != null) {
      header.validate();
    }
    if (appVersionDto != null) {
      appVersionDto.validate();
    }
    if (noticeDto != null) {
      noticeDto.validate();
    }
  }

  /**
   * Replaces default Java serialization with the Thrift compact protocol written directly onto the
   * object stream, and wraps any TException in an IOException so the Serializable contract holds.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Java deserialization does not run this class's constructors, so every field starts null and
   * only the fields found in the stream become set; a Thrift failure surfaces as an IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class BackendManagementRespStandardSchemeFactory implements SchemeFactory {
    public BackendManagementRespStandardScheme getScheme() {
      return new BackendManagementRespStandardScheme();
    }
  }

  /**
   * Tagged format: each field is written with its id and type, so the reader can skip ids it does
   * not know and fields can arrive in any order.
   */
  private static class BackendManagementRespStandardScheme extends StandardScheme<BackendManagementResp> {

    public void read(TProtocol iprot, BackendManagementResp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the STOP marker; each known id is used only when its wire type
      // matches, and any other type or id is skipped, so data from peers with extra or retyped
      // fields is still readable.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEADER
            if (schemeField.type == TType.STRUCT) {
              // A new header object is always built before reading, replacing whatever the struct
              // held, so a decoded header never merges with an earlier one.
              struct.header = new RespHeader();
              struct.header.read(iprot);
              struct.setHeaderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BANNER_DTOS
            if (schemeField.type == TType.LIST) {
              {
                // The list header supplies the element count, which sizes the ArrayList ahead of
                // time; exactly that many BannerDto records are then decoded in order.
                TList _list126 = iprot.readListBegin();
                struct.bannerDtos = new ArrayList<BannerDto>(_list126.size);
                for (int _i127 = 0; _i127 < _list126.size; ++_i127)
                {
                  BannerDto _elem128;
                  _elem128 = new BannerDto();
                  _elem128.read(iprot);
                  struct.bannerDtos.add(_elem128);
                }
                iprot.readListEnd();
              }
              struct.setBannerDtosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // INFOMATION_DTOS
            if (schemeField.type == TType.LIST) {
              {
                TList _list129 = iprot.readListBegin();
                struct.infomationDtos = new ArrayList<InfomationDto>(_list129.size);
                for (int _i130 = 0; _i130 < _list129.size; ++_i130)
                {
                  InfomationDto _elem131;
                  _elem131 = new InfomationDto();
                  _elem131.read(iprot);
                  struct.infomationDtos.add(_elem131);
                }
                iprot.readListEnd();
              }
              struct.setInfomationDtosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // APP_VERSION_DTO
            if (schemeField.type == TType.STRUCT) {
              struct.appVersionDto = new AppVersionDto();
              struct.appVersionDto.read(iprot);
              struct.setAppVersionDtoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // NOTICE_DTO
            if (schemeField.type == TType.STRUCT) {
              struct.noticeDto = new NoticeDto();
              struct.noticeDto.read(iprot);
              struct.setNoticeDtoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Fields missing from the stream keep their current value in struct, because nothing is
        // reset before the loop; a default-constructed target therefore keeps its default header
        // and empty lists.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Checks the assembled struct only after all fields are read, so a nested struct that fails
      // validation is fully decoded before the exception is thrown.
      struct.validate();
    }

    public void write(TProtocol oprot, BackendManagementResp struct) throws TException {
      // Validates before any byte is written, so a failing nested struct leaves the output
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely instead of being written as empty values, and the reader
      // sees them as absent.
      if (struct.header != null) {
        oprot.writeFieldBegin(HEADER_FIELD_DESC);
        struct.header.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.bannerDtos != null) {
        oprot.writeFieldBegin(BANNER_DTOS_FIELD_DESC);
        {
          // The list header records the element type as STRUCT along with the current size; that
          // size must equal the number of elements written by the loop below.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.bannerDtos.size()));
          for (BannerDto _iter132 : struct.bannerDtos)
          {
            _iter132.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.infomationDtos != null) {
        oprot.writeFieldBegin(INFOMATION_DTOS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.infomationDtos.size()));
          for (InfomationDto _iter133 : struct.infomationDtos)
          {
            _iter133.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.appVersionDto != null) {
        oprot.writeFieldBegin(APP_VERSION_DTO_FIELD_DESC);
        struct.appVersionDto.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.noticeDto != null) {
        oprot.writeFieldBegin(NOTICE_DTO_FIELD_DESC);
        struct.noticeDto.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the read loop on the other side; without it the reader would
      // carry on into whatever bytes follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BackendManagementRespTupleSchemeFactory implements SchemeFactory {
    public BackendManagementRespTupleScheme getScheme() {
      return new BackendManagementRespTupleScheme();
    }
  }

  /**
   * Compact format with no field ids: a bit mask says which fields follow, and the values come in
   * fixed id order, so both ends must hold the same field list and order.
   */
  private static class BackendManagementRespTupleScheme extends TupleScheme<BackendManagementResp> {

    @Override
    public void write(TProtocol prot, BackendManagementResp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1; for example, when only header and bannerDtos are set, bits
      // 0 and 1 are on and the stream carries the header followed by the banner list.
      BitSet optionals = new BitSet();
      if (struct.isSetHeader()) {
        optionals.set(0);
      }
      if (struct.isSetBannerDtos()) {
        optionals.set(1);
      }
      if (struct.isSetInfomationDtos()) {
        optionals.set(2);
      }
      if (struct.isSetAppVersionDto()) {
        optionals.set(3);
      }
      if (struct.isSetNoticeDto()) {
        optionals.set(4);
      }
      // Writes exactly 5 bits, one per field; the reader asks for the same count, and the two
      // numbers must change together if a field is added.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetHeader()) {
        struct.header.write(oprot);
      }
      if (struct.isSetBannerDtos()) {
        {
          // A list is written as an i32 count followed by its elements, with no element type and
          // no end marker, so the count must match the loop exactly.
          oprot.writeI32(struct.bannerDtos.size());
          for (BannerDto _iter134 : struct.bannerDtos)
          {
            _iter134.write(oprot);
          }
        }
      }
      if (struct.isSetInfomationDtos()) {
        {
          oprot.writeI32(struct.infomationDtos.size());
          for (InfomationDto _iter135 : struct.infomationDtos)
          {
            _iter135.write(oprot);
          }
        }
      }
      if (struct.isSetAppVersionDto()) {
        struct.appVersionDto.write(oprot);
      }
      if (struct.isSetNoticeDto()) {
        struct.noticeDto.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, BackendManagementResp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask tells which of the five values follow, and they are read in the same order the
      // writer used; a cleared bit leaves that field of struct untouched.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.header = new RespHeader();
        struct.header.read(iprot);
        struct.setHeaderIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The element type is assumed to be STRUCT, since the tuple format does not store it;
          // only the count is read from the stream.
          TList _list136 = new TList(TType.STRUCT, iprot.readI32());
          struct.bannerDtos = new ArrayList<BannerDto>(_list136.size);
          for (int _i137 = 0; _i137 < _list136.size; ++_i137)
          {
            BannerDto _elem138;
            _elem138 = new BannerDto();
            _elem138.read(iprot);
            struct.bannerDtos.add(_elem138);
          }
        }
        struct.setBannerDtosIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list139 = new TList(TType.STRUCT, iprot.readI32());
          struct.infomationDtos = new ArrayList<InfomationDto>(_list139.size);
          for (int _i140 = 0; _i140 < _list139.size; ++_i140)
          {
            InfomationDto _elem141;
            _elem141 = new InfomationDto();
            _elem141.read(iprot);
            struct.infomationDtos.add(_elem141);
          }
        }
        struct.setInfomationDtosIsSet(true);
      }
      // Unlike the standard read, this path does not call validate after decoding, so nested
      // structs are not checked on this route.
      if (incoming.get(3)) {
        struct.appVersionDto = new AppVersionDto();
        struct.appVersionDto.read(iprot);
        struct.setAppVersionDtoIsSet(true);
      }
      if (incoming.get(4)) {
        struct.noticeDto = new NoticeDto();
        struct.noticeDto.read(iprot);
        struct.setNoticeDtoIsSet(true);
      }
    }
  }

}
