package com.kuaishou.bowl.data.center.data.model;

import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementPendant;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The material handed to a renderer: where it shows, how it renders and its data entries. */
public class MaterialMap implements Serializable {
    public String areaCode;
    public String pendantCode;
    public Map<String, Object> decorativeInfo;
    public String pendantType;
    public long pendantResourceId;
    public String renderType;
    public AgreementPendant agreementPendant;
    public List<MaterialMapItem> datas;
    public long templateDataType;
    public long materialId;
    public String resourceId;
    public Map<String, Object> materialMap;
}
