/*
 * Package-private contract for a data chunk: its size, its bytes, writing to a DataFile, and
 * building the next chunk.
 */
package com.ellelia.api.shaded.mimepull;

import java.nio.ByteBuffer;

interface Data {
   int size();

   byte[] read();

   long writeTo(DataFile file);

   Data createNext(DataHead head, ByteBuffer buffer);
}
