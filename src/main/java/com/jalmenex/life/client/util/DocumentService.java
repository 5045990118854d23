package com.jalmenex.life.client.util;

import com.jalmenex.life.client.data.DocumentDownloadInfo;
import com.jalmenex.life.common.dto.KeyContainer;

import java.io.Serializable;
import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An interface for a service that can download and decrypt user documents.
 */
public interface DocumentService {

  /**
   * The layout parameters to be used when rendering a document.
   */
  public static class Layout implements Serializable {
    /**
     * Unique id of this class.
     */
    private static final long serialVersionUID = -5747226694243831323L;

    /**
     * The left margin.
     */
    private int left;

    /**
     * The top margin.
     */
    private int top;

    /**
     * The right margin.
     */
    private int right;

    /**
     * The bottom margin.
     */
    private int bottom;

    /**
     * The padding around the content.
     */
    private int padding;

    /**
     * Gets the left margin that should be used to place the document image.
     *
     * @return the left margin in pixels
     */
    public int getLeft() {
      return left;
    }

    /**
     * Gets the top margin that should be used to place the document image.
     *
     * @return the top margin in pixels
     */
    public int getTop() {
      return top;
    }

    /**
     * Gets the right margin that should be used to place the document image.
     *
     * @return the right margin in pixels
     */
    public int getRight() {
      return right;
    }

    /**
     * Gets the bottom margin that should be used to place the document image.
     *
     * @return the bottom margin in pixels
     */
    public int getBottom() {
      return bottom;
    }

    /**
     * Gets the padding around the content that should be used to crop the image.
     *
     * @return the padding in pixels
     */
    public int getPadding() {
      return padding;
    }

    /**
     * Sets the left position.
     *
     * @param left the logical position
     */
    public void setLeft(int left) {
      this.left = left;
    }

    /**
     * Sets the top position.
     *
     * @param top the logical position
     */
    public void setTop(int top) {
      this.top = top;
    }

    /**
     * Sets the right position.
     *
     * @param right the logical position
     */
    public void setRight(int right) {
      this.right = right;
    }

    /**
     * Sets the bottom position.
     *
     * @param bottom the logical position
     */
    public void setBottom(int bottom) {
      this.bottom = bottom;
    }

    /**
     * Sets the padding of content in the image.
     *
     * @param padding the logical position
     */
    public void setPadding(int padding) {
      this.padding = padding;
    }
  }

  /**
   * Downloads a document and decrypts it.
   *
   * @param url the download url of the document
   * @param aesKey the plain decryption key
   * @return the decrypted document
   */
  public byte[] decryptData(@Nonnull String url, @Nonnull byte[] aesKey);

  /**
   * Downloads the content range of a document given by the layout and decrypts it.
   *
   * @param contextId the download url of the document
   * @param layout the parameters identifying the content range to retrieve
   * @param decData the plain decryption key
   * @return the partial document content
   */
  public byte[] decryptPartialContent(@Nonnull String contextId, @Nonnull Layout layout, @Nonnull byte[] decData);

  /**
   * Downloads the raw data for a document.
   *
   * @param ownerId the id of a patient or practice
   * @param documentId the id of the document to download
   * @param token the token bases on which to download the document
   * @return the downloaded content
   */
  public byte[] getDocumentBytes(@Nonnull String ownerId, @Nonnull String documentId, @Nullable String token);

  /**
   * Downloads and decrypts the requested range of a document, with the key container fetched anew.
   *
   * @param source the key container source
   * @param documentId the id of the document to download
   * @param version the version of the document
   * @param from the offset from which the data are requested
   * @param to the offset to which the data are requested
   * @param total the size of the whole document
   * @return the plain content of the requested range
   */
  public byte[] decryptRangeWithFetchedKey(@Nonnull String source, @Nonnull String documentId, Integer version, int from, int to, int total);

  /**
   * Downloads and decrypts the requested range of a document.
   *
   * @param source the key container source
   * @param documentId the id of the document to download
   * @param from the offset from which the data are requested
   * @param to the offset to which the data are requested
   * @param total the size of the whole document
   * @param version the version of the document
   * @return the plain content of the requested range
   */
  public byte[] decryptRange(@Nonnull String source, @Nonnull String documentId, int from, int to, int total, @Nullable String version);

  /**
   * Requests the download info of a document which has a key externalized.
   *
   * @param warrant the warrant granting access to the key
   * @param docId the id of the document.
   * @param docToken the encryption token of this document.
   * @return the download info of the document.
   */
  public DocumentDownloadInfo requestDownloadInfo(@Nonnull String warrant, @Nonnull String docId, @Nullable String docToken) throws GeneralSecurityException;

  /**
   * Decrypts the document key held in the given key container.
   *
   * @param keyContainer key container of the document.
   * @return the decrypted key data.
   */
  public byte[] decryptDocumentKey(KeyContainer keyContainer) throws GeneralSecurityException;
}
