/*
 * Copies medical entries into the data analysis blindstore in one pass. It fetches the entries
 * through the medical service, passing the blacklist to that fetch. It then writes each entry back
 * through the same service's saveToBlindstore. Each entry's value is serialized to JSON before
 * saving, together with its id, owner and type. A failed fetch is logged and rethrown before
 * anything is stored.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LifeSdkClient initial data push of the medical entries to the data
 * analysis blindstore
 */
public class DataAnalysisInitialServiceImpl implements DataAnalysisInitialService
{
    // ----- private interface -------------------------------------------

    private static final Logger LOG = LoggerFactory.getLogger(DataAnalysisInitialServiceImpl.class);

    private final MedicalService medicalService;

    // ----- constructors ---------------------------------------------------

    /**
     * Constructor
     *
     * @param medicalService the medical service
     */
    public DataAnalysisInitialServiceImpl(MedicalService medicalService)
    {
        super();
        this.medicalService = medicalService;
    }

    // ----- public interface -----------------------------------------------

    @Override
    public void storeMdosToDataAnalysis(String[] blacklist) throws IOException
    {
        Collection<MDO> copyDataAll = null;
        // fetch the medical entries to be copied
        try
        {
            // Only the blacklist is supplied; the other filter arguments are null and the map is
            // empty.
            copyDataAll = medicalService.getEntries
                    (null, null, blacklist, null, null, null,
                        new HashMap<>(), null);
        }
        catch (Exception e)
        {
            LOG.error("Medical data could not be saved in Data Analysis backend: " + e.toString());
            // Any exception from the fetch, checked or not, becomes an IOException that keeps the
            // original as its cause, so callers handle a single failure type.
            throw new IOException("Medical data could not be fetched for Data Analysis backend", e);
        }

        for (MDO mdo : copyDataAll)
        {
            String type = mdo.getType();
            // The blindstore receives this JSON string written with the plain factory, not the
            // value object itself.
            String builder = JsonUtils.write(JsonFactories.getPlainFactory(), mdo.getValue());
            String owner = mdo.getOwner();
            // Entries are saved one by one; an exception here ends the loop, and entries saved
            // before it stay stored.
            medicalService.saveToBlindstore(mdo.getId(), owner, type, builder, true);
        }
    }

    /* (non-Javadoc)
     * @see com.jalmenex.life.core.NamedService#getServiceName()
     */
    @Override
    public String getServiceName()
    {
        return SERVICE_NAME;
    }
}
