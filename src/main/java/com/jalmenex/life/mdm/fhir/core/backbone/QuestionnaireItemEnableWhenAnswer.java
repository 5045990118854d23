/*
 * Holds the answer value that an enable-when condition compares against, as one nullable field per
 * possible answer type: boolean, decimal, integer, date, dateTime, time, string, Coding, Quantity
 * and Reference. Each field has its own getter and setter and none clears another, so several can
 * be set at once, and readers must pick which one is populated. Date and time answers are kept as
 * unparsed strings.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.math.BigDecimal;

public class QuestionnaireItemEnableWhenAnswer extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/QuestionnaireItemEnableWhenAnswer";
    private static final long serialVersionUID = 1951063826L;
    /**
     * 答复正在被测试
     */
    private Boolean answerBoolean;
    /**
     * BigDecimal keeps the exact decimal digits and scale, so 1.50 keeps scale 2 and stays
     * distinct from 1.5, unlike a double.
     */
    private BigDecimal answerDecimal;
    /**
     * This is a boxed Integer, so an unset answer is null rather than 0.
     */
    private Integer answerInteger;
    /**
     * Kept as given text without parsing, so its format is whatever the caller or the JSON
     * supplied.
     */
    private String answerDate;
    private String answerDateTime;
    private String answerTime;
    private String answerString;
    private Coding answerCoding;
    private Quantity answerQuantity;
    private Reference answerReference;

    public Boolean getAnswerBoolean() {
        return answerBoolean;
    }

    /**
     * Setting any answer field leaves the others as they were; to clear an earlier answer, set
     * that field to null.
     */
    public void setAnswerBoolean(Boolean answerBoolean) {
        this.answerBoolean = answerBoolean;
    }

    public BigDecimal getAnswerDecimal() {
        return answerDecimal;
    }

    public void setAnswerDecimal(BigDecimal answerDecimal) {
        this.answerDecimal = answerDecimal;
    }

    public Integer getAnswerInteger() {
        return answerInteger;
    }

    public void setAnswerInteger(Integer answerInteger) {
        this.answerInteger = answerInteger;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public String getAnswerDateTime() {
        return answerDateTime;
    }

    public void setAnswerDateTime(String answerDateTime) {
        this.answerDateTime = answerDateTime;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerString() {
        return answerString;
    }

    public void setAnswerString(String answerString) {
        this.answerString = answerString;
    }

    public Coding getAnswerCoding() {
        return answerCoding;
    }

    public void setAnswerCoding(Coding answerCoding) {
        this.answerCoding = answerCoding;
    }

    public Quantity getAnswerQuantity() {
        return answerQuantity;
    }

    public void setAnswerQuantity(Quantity answerQuantity) {
        this.answerQuantity = answerQuantity;
    }

    public Reference getAnswerReference() {
        return answerReference;
    }

    public void setAnswerReference(Reference answerReference) {
        this.answerReference = answerReference;
    }
}
