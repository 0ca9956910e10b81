package com.albedor.android.mbanking.feature.services.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Branch phone location.
 */
@Element(name = "phone")
public class Phone implements Serializable {

    /**
     * phone number
     */
    @Attribute(required = false)
    private String number;

    /**
     * phone remark
     */
    @Attribute(required = false)
    private String remark;

    /**
     * get number field
     *
     * @return number
     * @see #number
     */
    public String getNumber() {
        // Both attributes are optional in the XML, so either field may be null after parsing. The
        // number goes through StringUtils.defaultString before it is returned; the remark is returned as stored.
        return StringUtils.defaultString(number);
    }

    /**
     * get remark field
     *
     * @return remark
     * @see #remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * set number field
     *
     * @param number
     * @see #number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * set remark field
     *
     * @param remark
     * @see #remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

}
