package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.dataexport.dto.DataExport;
import com.jalmenex.life.dataexport.dto.DataExportSetting;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This creates the processor instances for the requested module types. Contains all possible types and references the
 * implementing processing subclasses. Used by the export task.
 *
 */
public class ProcessorFactory {

    private Logger log = LoggerFactory.getLogger(ProcessorFactory.class);

    public ProcessorFactory() {}

    /**
     * Creates processor instances for all requested modules in {@link DataExport}. Only one setting per module is
     * allowed; a second one for the same module is rejected.
     *
     * @param export containing participant id and module settings
     * @param session for executing data reading requests
     * @param zipStream for writing all requested data to
     * @return All processor instances as described above. Returns an empty set if no settings are given.
     */
    public Set<ExportProcessor> createProcessors(@Nonnull DataExport export, @Nonnull ClickdocClient session,
            @Nonnull ZipArchiveOutputStream zipStream) {
        if (CollectionUtils.isEmpty(export.getDataExportSettings())) {
            return Collections.emptySet();
        } else {
            Map<String, ExportProcessor> processors = new HashMap<>();
            for (DataExportSetting setting : export.getDataExportSettings()) {
                String module = setting.getModule();
                if (processors.get(module) != null) {
                    throw new BadArgumentException("More then one DataExportSettings given for Module " + module + "!");
                }
                try {
                    switch (module) {
                    case "MasterData":

                        processors.put("MasterData",
                                new MasterDataExporter(session, zipStream, setting, export.getParticipantId()));
                        break;
                    case "Invoice":
                        processors.put("Invoice",
                                new InvoiceDataExporter(session, zipStream, setting, export.getParticipantId()));
                        break;
                    case "MedicalData":
                        processors.put("MedicalData",
                                new MedicalDataExporter(session, zipStream, setting, export.getParticipantId()));
                        break;
                    case "EService":
                        processors.put("EService",
                                new EServiceDataExporter(session, zipStream, setting, export.getParticipantId()));
                        break;
                    case "InsuranceData":
                        processors.put("InsuranceData",
                                new InsuranceDataExporter(session, zipStream, setting, export.getParticipantId()));
                        break;
                    default:
                        throw new BadArgumentException("Unknown or unsupported Module for Dataexport: " + module);
                    }
                } catch (Exception e) {
                    log.error(e.getMessage());
                    throw e;
                }
            }
            return new HashSet<>(processors.values());
        }
    }

}
