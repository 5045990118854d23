package com.jalmenex.life.client.util;

import com.jalmenex.life.common.exceptions.BadArgumentException;

/**
 * Helper methods for block selection.
 */
public class Blocks {
  /**
   * The number of bits to shift for calculation to blocks.
   */
  private static final int SHIFT_BITS = 4;

  /**
   * The number of bits that make up the block size.
   */
  public static final int BLOCK_SHIFT = SHIFT_BITS;

  /**
   * The number positions in a block.
   */
  public static final int BLOCK_SIZE = (1 << BLOCK_SHIFT);

  /**
   * Default private constructor to disable instantiation.
   */
  private Blocks() {
  }

  /**
   * Calculates the block floor position for the current position.
   *
   * @param pos the position to floor to the last block
   * @return the position on the block boundary
   */
  public static int floorToBlock(int pos) {
    if (pos < 0) {
      throw new BadArgumentException("Only non-negative positions are allowed");
    }

    return pos & ~(BLOCK_SIZE - 1);
  }

  /**
   * Calculates the start of the next block for the current position.
   *
   * @param pos the position to move to the next block
   * @return the position on the next block boundary
   */
  public static int nextBlock(int pos) {
    if (pos < 0) {
      throw new BadArgumentException("Only non-negative positions are allowed");
    }

    return floorToBlock(pos + BLOCK_SIZE);
  }
}
