/*
 * Records deletion outcomes per data category in one map: a null value means deleted, a
 * NoRollbackMessageRuntimeException means pending, and any other exception means failed. Static
 * factories build one- or many-entry results, mergeResults combines two, and the three query
 * methods split the map by those value rules.
 */
package com.jalmenex.life.common.dto;

import com.jalmenex.life.common.exceptions.NoRollbackMessageRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class DataCategoryDeletionResult {

    /**
     * An EnumMap keeps keys in enum declaration order and accepts the null values that success
     * entries need; the map constructor replaces it with the caller's map as is.
     */
    private Map<DataCategory, Exception> deletionStatusMap = new EnumMap<>(DataCategory.class);

    private DataCategoryDeletionResult(DataCategory category, Exception exception) {
        deletionStatusMap.put(category, exception);
    }

    private DataCategoryDeletionResult(DataCategory category) {
        deletionStatusMap.put(category, null);
    }

    private DataCategoryDeletionResult(Map<DataCategory, Exception> deletionStatusMap) {
        this.deletionStatusMap = deletionStatusMap;
    }

    private DataCategoryDeletionResult() {
    }

    static public DataCategoryDeletionResult empty(){
        return new DataCategoryDeletionResult();
    }

    static public DataCategoryDeletionResult success(DataCategory category){
        return new DataCategoryDeletionResult(category);
    }

    static public DataCategoryDeletionResult pending(DataCategory category){
        return new DataCategoryDeletionResult(category,
                new NoRollbackMessageRuntimeException("The following data category requires another to be deleted first: "+category.getIdentifier()));
    }

    /**
     * A null e reads as success and a NoRollbackMessageRuntimeException reads as pending, because
     * the queries look only at the stored value.
     */
    static public DataCategoryDeletionResult failure(DataCategory category, Exception e){
        return new DataCategoryDeletionResult(category,e);
    }

    /**
     * Every category shares the same exception object; an empty list gives an empty result.
     */
    public static DataCategoryDeletionResult multiFailure(List<DataCategory> categories, Exception e) {

        Map<DataCategory,Exception> map = new EnumMap<>(DataCategory.class);
        for(DataCategory category: categories){
            map.put(category,e);
        }
        return new DataCategoryDeletionResult(map);
    }

    /**
     * r2 is copied second, so it wins on shared keys: HEALTH_DATA failed in r1 and succeeded in r2
     * ends as success.
     */
    static public DataCategoryDeletionResult mergeResults(DataCategoryDeletionResult r1, DataCategoryDeletionResult r2){
        Map<DataCategory,Exception> map = new EnumMap<>(DataCategory.class);
        map.putAll(r1.getDeletionStatusMap());
        map.putAll(r2.getDeletionStatusMap());
        return new DataCategoryDeletionResult(map);
    }

    /**
     * Keeps the caller's map without copying, so later edits to that map change this result.
     */
    public static DataCategoryDeletionResult multiResult(Map<DataCategory, Exception> result) {
        return new DataCategoryDeletionResult(result);
    }

    public Map<DataCategory, Exception> getDeletionStatusMap() {
        return deletionStatusMap;
    }

    public List<DataCategory> getSuccessfullyDeletedDataCategories() {
        List<DataCategory> dataCategories = new ArrayList<>();
        for(Map.Entry<DataCategory,Exception> entry : deletionStatusMap.entrySet()){
            if(entry.getValue()== null){
                dataCategories.add(entry.getKey());
            }
        }

        return dataCategories;
    }

    public List<DataCategory> getPendingDataCategories() {
        List<DataCategory> dataCategories = new ArrayList<>();
        for(Map.Entry<DataCategory,Exception> entry : deletionStatusMap.entrySet()){
            // The instanceof test also counts subclasses of the marker exception as pending.
            if(entry.getValue() instanceof NoRollbackMessageRuntimeException){
                dataCategories.add(entry.getKey());
            }
        }

        return dataCategories;
    }

    public Map<DataCategory, String> getFailuresOfDataCategoryDeletions() {
        Map<DataCategory,String> failureReport = new EnumMap<>(DataCategory.class);
        for(Map.Entry<DataCategory,Exception> entry : deletionStatusMap.entrySet()){
            if(entry.getValue()!= null
                    && !(entry.getValue() instanceof NoRollbackMessageRuntimeException)){
                // Reports the stack trace, not the exception message; replacing commas with
                // newlines puts each frame on its own line, keeping the brackets and a leading
                // space.
                failureReport.put(entry.getKey(), Arrays.toString(entry.getValue().getStackTrace()).replace(',','\n'));
            }
        }

        return failureReport;
    }
}
