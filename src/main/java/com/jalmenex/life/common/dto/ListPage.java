package com.jalmenex.life.common.dto;

import com.jalmenex.life.common.exceptions.BadArgumentException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * Describes a sub-section of a list of objects based on start-index
 * and maximum number of rows per page.
 *
 */
public class ListPage implements Serializable {
    private static final long serialVersionUID = 7040719266850251575L;

    private static final String INVALID_START_MESSAGE = "Page start must be positive";
    private static final String INVALID_ROWS_MESSAGE = "Page rows must be positive and greater than one.";

    @Min(0)
    private Integer start;
    @Max(500)
    @Min(0)
    private Integer rows;

    public ListPage() {
    }

    public ListPage(Integer start, Integer rows) {
        this.start = start;
        this.rows = rows;
    }

    /**
     * Start index of sub-section of a list.
     *
     * @return start index.
     */
    public Integer getStart() {
        return start;
    }

    /**
     * SEt starte index of sub-section of a list.
     *
     * @param start beginning of sub-section of a list.
     */
    public void setStart(Integer start) {
        this.start = start;
    }

    /**
     * rows in sub-sections sub-section of a list.
     *
     * @return returns max amount of rows in sub-section.
     */
    public Integer getRows() {
        return rows;
    }

    /**
     * Set rows in sub-sections sub-section of a list.
     *
     * @param rows set max amount of rows in sub-section.
     */
    public void setRows(Integer rows) {
        this.rows = rows;
    }

    /**
     * Checks the given list-page against the maximum allowed rows and fills in
     * missing start and rows values.
     *
     * @param listPage current list-page.
     * @param maxRows  maximum allowed rows.
     * @return the given list-page with missing values filled in, or a new list-page in case of given list-page is null.
     */
    @Nonnull
    public static ListPage checkListPage(@Nullable ListPage listPage,
                                         final int maxRows) {
        if (listPage == null) {
            listPage = new ListPage(0, maxRows);
        } else {
            if (listPage.getRows() == null) {
                listPage.setRows(maxRows);
            } else if (listPage.getRows() < 1) {
                throw new BadArgumentException(INVALID_ROWS_MESSAGE);
            } else if (listPage.getRows() > maxRows) {
                throw new BadArgumentException("You may not request more than " + maxRows + " rows at once");
            }
            if (listPage.getStart() == null) {
                listPage.setStart(0);
            } else if (listPage.getStart() < 0) {
                throw new BadArgumentException(INVALID_START_MESSAGE);
            }
        }
        return listPage;
    }

    /**
     * Returns new list depending filtered by
     * given list-navigation parameters.
     *
     * @param list   the (incomplete) list
     * @param <T>    data-objects
     * @return new filtered list
     */
    public <T> List<T> applyListPageToList(List<T> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        if (getStart() != null) {
            validateStart();
            list = list.subList(Math.min(getStart(), list.size()), list.size());
        }
        if (getRows() != null) {
            validateRows();
            list = list.subList(0, Math.min(list.size(), getRows()));
        }
        return new ArrayList<>(list);
    }

    private void validateStart() {
        if (getStart() < 0) {
            throw new BadArgumentException(INVALID_START_MESSAGE);
        }
    }

    private void validateRows() {
        if (getRows() < 1) {
            throw new BadArgumentException(INVALID_ROWS_MESSAGE);
        }
    }
}
