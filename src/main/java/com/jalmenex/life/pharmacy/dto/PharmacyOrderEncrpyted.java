/*
 * Adds order tracking fields to the AbstractEncrypted base: participant and partner app
 * identifiers, an external order id, a PharmacyOrderStatus with a free-text message, and the
 * chosen DeliveryType. Every field is a plain reference with an unchecked setter, so the status
 * can be set to any enum value in any order, and each field stays null until set.
 */
package com.jalmenex.life.pharmacy.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class PharmacyOrderEncrpyted extends AbstractEncrypted
{

    private static final long serialVersionUID = 6573990794069231182L;
    
    private String participantId;
    private String partnerAppId;
    
    private String externalOrderId;
    /**
     * Nothing links this field to orderStatusMessage, so changing the status leaves the previous
     * message in place.
     */
    private PharmacyOrderStatus orderStatus;
    private String orderStatusMessage;
    private DeliveryType deliveryType;
    
    
    public String getParticipantId()
    {
        return participantId;
    }
    
    public void setParticipantId(String participantId)
    {
        this.participantId = participantId;
    }
    
    public String getPartnerAppId()
    {
        return partnerAppId;
    }
    
    public void setPartnerAppId(String partnerAppId)
    {
        this.partnerAppId = partnerAppId;
    }
    
    public String getExternalOrderId()
    {
        return externalOrderId;
    }
    
    public void setExternalOrderId(String externalOrderId)
    {
        this.externalOrderId = externalOrderId;
    }
    
    public PharmacyOrderStatus getOrderStatus()
    {
        return orderStatus;
    }
    
    public void setOrderStatus(PharmacyOrderStatus orderStatus)
    {
        this.orderStatus = orderStatus;
    }
    
    public String getOrderStatusMessage()
    {
        return orderStatusMessage;
    }
    
    public void setOrderStatusMessage(String orderStatusMessage)
    {
        this.orderStatusMessage = orderStatusMessage;
    }
    
    public DeliveryType getDeliveryType()
    {
        return deliveryType;
    }
    
    public void setDeliveryType(DeliveryType deliveryType)
    {
        this.deliveryType = deliveryType;
    }
    
}
