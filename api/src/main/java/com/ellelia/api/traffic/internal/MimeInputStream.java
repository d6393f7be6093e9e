package com.ellelia.api.traffic.internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Passes the wrapped stream through, but holds back the last five bytes so the ending can be
 * rewritten to a closing "--" plus CRLF.
 */
public class MimeInputStream extends InputStream
{
  private InputStream _in;
  /**
   * Capacity six holds five bytes: add treats head == tail - 1 as full, so one slot always stays
   * empty.
   */
  private CircularBuffer _buff = new CircularBuffer(6);
  private int[] _endBuff = null;
  private int _idx = 0;

  public MimeInputStream(InputStream input) throws IOException
  {
    _in = input;
    // Prefills the five-byte lookahead; a shorter input simply leaves fewer bytes buffered.
    fillBuffer();
  }

  private void fillBuffer() throws IOException
  {
    int tmp;
    for (int i = 0; i < 5; ++i)
    {
      tmp = _in.read();
      if (tmp < 0)
      {
        break;
      }
      _buff.add(tmp);
    }
  }

  @Override
  public void close() throws IOException
  {
    _in.close();
  }

  @Override
  public int read() throws IOException
  {
    int next;

    // Once the source has hit end of stream, every further read comes from the rewritten ending
    // alone.
    if (_endBuff != null)
    {
      return _idx < _endBuff.length ? _endBuff[_idx++] : -1;
    }

    next = _in.read();
    if (next < 0)
    {
      // The buffered bytes are the last ones of the source, so this is the only point where the
      // ending can be inspected.
      _endBuff = _buff.drain();
      fixupEnding();
      return _idx < _endBuff.length ? _endBuff[_idx++] : -1;
    }
    else
    {
      // Each new byte pushes the oldest buffered one out, keeping the lookahead at a fixed length.
      int ret = _buff.get();
      _buff.add(next);
      return ret;
    }
  }

  /**
   * Replaces trailing whitespace of the buffered ending with a closing "--" (if missing) and CRLF.
   */
  private void fixupEnding()
  {
    int[] tmp;
    int idx;
    // Stops at index 0 without testing it, so an all-whitespace ending keeps its first byte; an
    // empty ending leaves idx at -1 and becomes "--" and CRLF alone.
    for (idx = _endBuff.length - 1; idx > 0; --idx)
    {
      if (!Character.isWhitespace(_endBuff[idx]))
      {
        break;
      }
    }
    // If the content already ends with a dash, only CRLF is added; otherwise "--" and CRLF, e.g.
    // "abc \n" becomes "abc--\r\n".
    if (idx >= 0 && _endBuff[idx] == '-')
    {
      tmp = new int[++idx + 2];
      System.arraycopy(_endBuff, 0, tmp, 0, idx);
      tmp[idx++] = 0x0d;
      tmp[idx++] = 0x0a;
      _endBuff = tmp;
    }
    else
    {
      tmp = new int[++idx + 4];
      System.arraycopy(_endBuff, 0, tmp, 0, idx);
      tmp[idx++] = '-';
      tmp[idx++] = '-';
      tmp[idx++] = 0x0d;
      tmp[idx++] = 0x0a;
      _endBuff = tmp;
    }
  }

  private static class CircularBuffer
  {
    private int[] buffer;
    private int tail;
    private int head;

    /**
     * 
     * @param n length
     */
    public CircularBuffer(int n)
    {
      buffer = new int[n];
      tail = 0;
      head = 0;
    }

    /**
     * 
     * @param toAdd byte to add to end of buffer
     * @throws BufferOverflowException
     */
    public void add(int toAdd) throws BufferOverflowException
    {
      // Full when head sits just behind tail; the wrap case (tail 0, head 5) is not caught here.
      if (head != (tail - 1))
      {
        buffer[head++] = toAdd;
        head = head % buffer.length;
      }
      else
      {
        throw new BufferOverflowException();
      }
    }

    /**
     * 
     * @return first element from head of buffer
     * @throws BufferUnderflowException
     */
    public int get() throws BufferUnderflowException
    {
      // Shifts tail below head when the data wraps, so one comparison tells whether any element
      // remains.
      int adjTail = (tail > head ? tail - buffer.length : tail);
      if (adjTail < head)
      {
        int t = buffer[tail++];
        tail = tail % buffer.length;
        return t;
      }
      else
      {
        throw new BufferUnderflowException();
      }
    }

    /**
     * 
     * @return array of all elements in buffer
     */
    public int[] drain()
    {
      int[] buff = new int[buffer.length];
      int idx = 0;
      try
      {
        while (true)
        {
          buff[idx++] = this.get();
        }
      }
      catch (BufferUnderflowException e)
      {
        // The failed get still advanced idx, so it is stepped back to the count of elements
        // actually read.
        --idx;
      }
      int[] ret = new int[idx];
      System.arraycopy(buff, 0, ret, 0, idx);
      return ret;
    }
  }
}
