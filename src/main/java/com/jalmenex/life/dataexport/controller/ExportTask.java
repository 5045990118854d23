package com.jalmenex.life.dataexport.controller;

import com.jalmenex.life.dataexport.backend.Analytics;
import com.jalmenex.life.dataexport.dto.DataExport;
import com.jalmenex.life.dataexport.i18n.Messages;
import com.jalmenex.life.dataexport.i18n.Messages.MessageKey;
import com.jalmenex.life.dataexport.processor.ExportProcessor;
import com.jalmenex.life.dataexport.processor.ProcessorFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import javafx.concurrent.Task;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Background task which runs the actual report generation process. It takes care of calling generation for every
 * requested type using {@link ProcessorFactory} and updates the progress by calling internal JavaFX methods
 * {@link #updateProgress(long, long)} and {@link #updateMessage(String)}. Export configuration and target file have to
 * be provided by constructor on initialization. Will create a zip file at target. Every processor task takes care of
 * creating its own zip entries.
 *
 */
public class ExportTask extends Task<Void> {

    private Logger log = LoggerFactory.getLogger(ExportTask.class);
    private final DataExport dataExport;
    private final File targetFile;

    public ExportTask(DataExport dataExport, File targetFile) {
        this.dataExport = dataExport;
        this.targetFile = targetFile;
    }

    protected Void runExport() throws Exception {
        log.info("Starting export");
        long currentService = 0;
        if (!targetFile.exists()) {
            log.debug("Creating target file {}", targetFile.getAbsolutePath());
            targetFile.createNewFile();
        }
        try (ZipArchiveOutputStream zipStream = new ZipArchiveOutputStream(new FileOutputStream(targetFile))) {
            Set<ExportProcessor> processors = new ProcessorFactory().createProcessors(dataExport, Analytics.TRACKER, zipStream);
            for (ExportProcessor processor : processors) {
                log.debug("Running processor {}", processor.getSetting().getModule());
                try {
                    updateMessage(Messages.getMessage(MessageKey.LIFE_EXPORT_PROGRESS,
                            Messages.getMessage(Messages.MessageKey.fromKey("life.export." + processor.getSetting().getModule()))));
                    processor.process();
                    log.debug("Processor {} finished successfully", processor.getSetting().getModule());
                    updateProgress(++currentService, processors.size());
                } catch (Exception e) {
                    log.debug("Processor {} finished with error: {}", processor.getSetting().getModule(), e.getMessage());
                    throw new RuntimeException(e);
                }
            }
            log.info("Finished export");
            updateProgress(1, 1);
            updateMessage(Messages.getMessage(MessageKey.LIFE_EXPORT_PROGRESS_FINISHED));
        }
        return null;
    }

    @Override
    protected Void call() throws Exception {
        return runExport();
    }
}
