/*
 * Runs the game's main method on a second thread and swaps System.in and System.out for the queue
 * and buffer held here. start must come first; type and play then each hand over a line and return
 * the text printed since the previous call. The game thread reports every pause for input, and its
 * own end, through one semaphore. ended waits for that thread to finish.
 */
package be.renrato.mygame;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Plays MyGame on its own thread the way a terminal does: each typed line reaches System.in in one read,
 * so every Scanner of the game takes only its own line. type() returns what the game printed until it
 * waits for the next line, or until it ended.
 */
class GameDriver extends InputStream {

    /**
     * Typed lines pass from the test thread to the game thread here, one byte array per line,
     * newline included.
     */
    private final BlockingQueue<byte[]> lines = new LinkedBlockingQueue<>();
    /**
     * Starts with zero permits. The game thread releases one each time it needs a new line, and
     * once more when main returns. Each printed() call takes exactly one, so every start or type
     * waits for one pause.
     */
    private final Semaphore waiting = new Semaphore(0);
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Thread thread = new Thread(() -> {
        try {
            MyGame.main(new String[0]);
        } finally {
            // Releasing in finally means a main that throws still wakes the waiting test, instead
            // of leaving it to hit the ten-second timeout.
            this.waiting.release();
        }
    });
    /**
     * An empty first line makes the very first read count as a request for input.
     */
    private byte[] line = new byte[0];
    private int position;

    String start() {
        System.setIn(this);
        System.setOut(new PrintStream(this.output, true, StandardCharsets.UTF_8));
        this.thread.start();
        return printed();
    }

    String type(String typed) {
        this.lines.add((typed + "\n").getBytes(StandardCharsets.UTF_8));
        return printed();
    }

    String play(String... typed) {
        StringBuilder printed = new StringBuilder();
        for (String line : typed)
            printed.append(type(line));
        return printed.toString();
    }

    boolean ended() throws InterruptedException {
        // Waits at most ten seconds and reports false if the game is still running after that.
        this.thread.join(10_000);
        return !this.thread.isAlive();
    }

    private String printed() {
        try {
            // The game writes its output before it blocks on read, so once the permit arrives, all
            // text for this turn is already in the buffer.
            if (!this.waiting.tryAcquire(10, TimeUnit.SECONDS))
                throw new AssertionError("The game neither asked for a line nor ended");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        String printed = this.output.toString(StandardCharsets.UTF_8);
        // Clearing the buffer makes the next call return only what is printed after this point.
        this.output.reset();
        return printed;
    }

    @Override
    public int read() throws InterruptedIOException {
        byte[] one = new byte[1];
        // The mask turns the byte into 0 to 255, so a 0xFF byte is not mistaken for the
        // end-of-stream value -1.
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws InterruptedIOException {
        // New input is fetched only once the current line is used up. take blocks until the test
        // types again, so this stream never reports end of input.
        if (this.position == this.line.length) {
            this.waiting.release();
            try {
                this.line = this.lines.take();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            this.position = 0;
        }
        // Returns at most the rest of the current line, never bytes of the next one. For example,
        // a 1024-byte request with "go n\n" queued returns 5.
        int count = Math.min(length, this.line.length - this.position);
        System.arraycopy(this.line, this.position, buffer, offset, count);
        this.position += count;
        return count;
    }
}
