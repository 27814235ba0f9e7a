/*
 * Reads ASCII text from a stream one line at a time. A line ends at LF, and a CR just before the
 * LF is dropped. Bytes are read in chunks into buffer, with pos and limit marking the unread part,
 * so each readLine continues where the last one stopped. A line longer than what is left in the
 * buffer is gathered across refills in a growing byte stream. readLine and close both lock the
 * stream, and close nulls buffer so later reads fail with IOException.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {
        public final Charset charset;
        public byte[] buffer;
        public int pos;
        public int limit;
        public final InputStream stream;

        /**
         * Uses a buffer of 8192 bytes.
         */
        public LineReader(InputStream stream, Charset charset) {
            this(stream, 8192, charset);
        }

        public LineReader(InputStream stream, int capacity, Charset charset) {
            // throw null raises NullPointerException, so a missing stream or charset fails here.
            // Only US-ASCII passes the charset check.
            if (stream == null || charset == null) {
                throw null;
            } else if (capacity < 0) {
                throw new IllegalArgumentException("capacity <= 0");
            } else if (!charset.equals(StandardCharsets.US_ASCII)) {
                throw new IllegalArgumentException("Unsupported encoding");
            } else {
                this.stream = stream;
                this.charset = charset;
                this.buffer = new byte[capacity];
            }
        }

        @Override
        public void close() throws IOException {
            synchronized (this.stream) {
                if (this.buffer != null) {
                    this.buffer = null;
                    this.stream.close();
                }
            }
        }

        public String readLine() throws IOException {
            synchronized (this.stream) {
                if (this.buffer == null) {
                    throw new IOException("LineReader is closed");
                } else {
                    int end;
                    // When the buffer is empty or fully used, it is refilled from the start. A
                    // read that returns -1 means end of stream and becomes EOFException.
                    if (this.pos >= this.limit) {
                        end = this.stream.read(this.buffer, 0, this.buffer.length);
                        if (end == -1) {
                            throw new EOFException();
                        }

                        this.pos = 0;
                        this.limit = end;
                    }

                    int i;
                    for (i = this.pos; i != this.limit; ++i) {
                        if (this.buffer[i] == 10) {
                            // The i != pos check keeps the CR test inside the current line, so a
                            // byte from the previous line is never looked at. Example: the bytes
                            // "ab\r\ncd\n" give "ab" and move pos to 4, then give "cd".
                            if (i != this.pos && this.buffer[i - 1] == 13) {
                                end = i - 1;
                            } else {
                                end = i;
                            }

                            int start = this.pos;
                            String res = new String(this.buffer, this.pos, end - start, this.charset.name());
                            this.pos = i + 1;
                            return res;
                        }
                    }

                    // No LF is left in the buffer, so the rest is copied out and reading goes on.
                    // The +80 leaves room for the rest of the line.
                    ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                        @Override
                        public String toString() {
                            // Drops a single trailing carriage return
                            int length = this.count;
                            if (length > 0 && this.buf[length - 1] == 13) {
                                --length;
                            }

                            // US-ASCII is a standard charset that every Java runtime supports, so
                            // this exception is not expected.
                            try {
                                return new String(this.buf, 0, length, LineReader.this.charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e);
                            }
                        }
                    };

                    while (true) {
                        out.write(this.buffer, this.pos, this.limit - this.pos);
                        // The copied bytes are now held in out, so limit is set to -1 before the
                        // read. If the read fails, the next call sees pos >= limit and refills,
                        // instead of returning those bytes again.
                        this.limit = -1;
                        if ((end = this.stream.read(this.buffer, 0, this.buffer.length)) == -1) {
                            throw new EOFException();
                        }

                        this.pos = 0;
                        this.limit = end;

                        for (i = this.pos; i != this.limit; ++i) {
                            if (this.buffer[i] == 10) {
                                // The LF itself is not written. A CR before it is removed by
                                // toString, even one that ended the previous chunk. A last line
                                // with no LF never returns and ends in EOFException.
                                if (i != this.pos) {
                                    out.write(this.buffer, this.pos, i - this.pos);
                                }

                                this.pos = i + 1;
                                return out.toString();
                            }
                        }
                    }
                }
            }
        }
    }
