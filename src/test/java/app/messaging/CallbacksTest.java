/*
 * Checks the callback methods of the three handler classes. Stubs append a name to a shared list,
 * and the list is compared with the expected order. The handler's constructor number picks which
 * callback fires, and null inputs are expected to fail at once with NullPointerException.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import data.Counter;

import events.Event;

import engine.Engine;

import jobs.Job;

import media.Channel;
import media.ErrorCode;
import media.Request;
import media.Session;
import media.Worker;

import playback.Dispatch;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * JUnit builds a new instance for each test method, so recorded calls never leak between
     * tests.
     */
    private final List<String> calls = new ArrayList<>();

    private final Worker worker = new Worker() {
        public void start() {
            calls.add("start");
        }

        public void flush() {
            calls.add("flush");
        }

        public void stop() {
            calls.add("stop");
        }

        public void release() {
            calls.add("release");
        }
    };

    @Test
    public void workerCallsFollowTheKind() {
        // MultiHandler kinds 6, 7 and 8 are expected to call start, flush and stop, and
        // MemoryRegionHandler kind 5 to call release, in call order.
        new MultiHandler(6).accept(worker);
        new MultiHandler(7).accept(worker);
        new MultiHandler(8).accept(worker);
        new MemoryRegionHandler(5).accept(worker);
        Dispatch.Pending pending = new Dispatch.Pending();
        pending.task = () -> calls.add("task");
        // Kind 0 runs the pending Runnable, which records task last.
        new MemoryRegionHandler(0).accept(pending);
        assertEquals(List.of("start", "flush", "stop", "release", "task"), calls);
    }

    @Test
    public void sessionResults() throws Exception {
        Session session = new Session();
        Request.Item item = new Request.Item();
        // The item is expected to be queued on the session, and the returned future to complete
        // with error code -6.
        CompletableFuture future = (CompletableFuture) new MemoryRegionHandler(0).create(session, item, 1);
        assertSame(item, session.queue.peek());
        assertEquals(-6, ((ErrorCode) future.get()).code);

        Channel channel = new Channel();
        // For a Channel the call fails, yet the item is already queued, so queuing happens before
        // the failure.
        assertThrows(NullPointerException.class, () -> new MultiHandler(0).create(channel, item, 1));
        assertSame(item, channel.queue.peek());

        // The lambda is the Sender; replyWith is expected to pass code 4 straight to it.
        new MultiHandler(0).replyWith(code -> calls.add("sent " + code), 4);
        assertEquals(List.of("sent 4"), calls);
    }

    @Test
    public void engineDoneCallsItsCallback() {
        Engine.Callback callback = new Engine.Callback() {
            public void finish() {
                calls.add("finish");
            }

            public void complete() {
                calls.add("complete");
            }
        };
        // A null engine must not fail here: MemoryRegionHandler calls finish and MultiHandler
        // calls complete.
        new MemoryRegionHandler(0).onDone(callback, null, true);
        new MultiHandler(0).onDone(callback, null, true);
        assertEquals(List.of("finish", "complete"), calls);
    }

    @Test
    public void invokeTakesAJobOrSignalsOnce() {
        // These kinds accept a Job silently, while null at the other kinds throws.
        new AlarmHandler(0).invoke(new Job());
        new MultiHandler(0).invoke(new Job());
        new MemoryRegionHandler(1).invoke(new Job());
        assertThrows(NullPointerException.class, () -> new AlarmHandler(1).invoke(null));
        assertThrows(NullPointerException.class, () -> new MultiHandler(2).invoke(null));
        assertThrows(NullPointerException.class, () -> new MemoryRegionHandler(2).invoke(null));
        // Given a Counter.Sink, kind 0 signals it exactly once with count 1.
        new MemoryRegionHandler(0).invoke((Counter.Sink) count -> calls.add("signal " + count));
        assertEquals(List.of("signal 1"), calls);
    }

    @Test
    public void failureLogAndEventFilter() {
        // A null exception logs nothing; a real one logs a single error entry under the
        // alarm-manager tag, carrying that throwable.
        new AlarmHandler(0).logFailure(null, "ok");
        new AlarmHandler(0).logFailure(new IllegalStateException("boom"), "x");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NotifeeAlarmManager");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("boom", logs.get(0).throwable.getMessage());

        // test accepts an Event and rejects null with NullPointerException.
        assertTrue(new AlarmHandler(0).test(new Event()));
        assertThrows(NullPointerException.class, () -> new AlarmHandler(0).test(null));
    }
}
