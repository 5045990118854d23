package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.backbone.ImmunizationRecommendationRecommendation;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.util.List;

/**
 * 
 *         代表某人需要或推荐免疫接种的数字信息。与免疫接种无关。此表示并非旨在暗示要执行的特定操作，
 *         而只是在当前基于某些预定的时间表或推荐规则的时间的意见。
 * Definition: A patient’s point-in-time set of recommendations (i.e. forecasting) according to a published generic
 * protocol.
 * 
 */
public class ImmunizationRecommendation extends DomainResource {

	private static final long serialVersionUID = 2395732375L;
	
	public static final String TYPE_NAME = "/fhir/core/resource/ImmunizationRecommendation";
    
	private List<Identifier> identifier;

    private Reference patient;

    private List<ImmunizationRecommendationRecommendation> recommendation;

     /**
     * 此免疫投票决定对象的实例标识符
     * Definition: A unique identifier assigned to this particular recommendation record.
     * Cardinality: 0..*
     */
    public List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * 需要其免疫接种的患者。
     * Reference: Patient
     * Cardinality: 1..1
     */ 
    public Reference getPatient() {
        return this.patient;
    }

    public void setPatient(Reference patient) {
        this.patient = patient;
    }

     /**
     * 用于免疫预测的疫苗年龄适宜项目逻辑，接种历史和一组建议。
     * Definition: Vaccine administration recommendations.
     * Cardinality: 0..*
     */
    public List<ImmunizationRecommendationRecommendation> getRecommendation() {
        return this.recommendation;
    }

    public void setRecommendation(List<ImmunizationRecommendationRecommendation> recommendation) {
        this.recommendation = recommendation;
    }
}
