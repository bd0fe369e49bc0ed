/*
 * Drives one pass through the messaging handlers: two JSON snippets become a Region and a
 * StackFrame, both go into a Message that is turned into JSON bytes, and then a Flags value and a
 * registration reply Bundle are converted and printed. The number given to each handler's
 * constructor selects the conversion, so one class behaves differently from call to call.
 */
import android.os.Bundle;
import android.util.JsonReader;

import app.messaging.AlarmHandler;
import app.messaging.MemoryRegionHandler;
import app.messaging.MultiHandler;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.Flags;

import report.Message;
import report.Region;
import report.StackFrame;

import tasks.Tasks;

/**
 * One short caller of the library: run it with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Region region = (Region) new MemoryRegionHandler(0).accept(new JsonReader(new StringReader(
                "{\"name\":\"libc.so\",\"size\":4096,\"baseAddress\":65536,\"uuid\":\"aWQtMQ==\"}")));
        System.out.println("region: " + region.name + " at " + region.baseAddress + ", size " + region.size + ", uuid " + region.uuid);

        StackFrame thread = (StackFrame) new MultiHandler(0).accept(new JsonReader(new StringReader(
                "{\"name\":\"main\",\"importance\":1,\"frames\":[{\"pc\":42,\"symbol\":\"start\"}]}")));
        System.out.println("thread: " + thread.name + ", importance " + thread.importance + ", frames " + thread.frames);

        Message message = new Message();
        message.regions.add(region);
        message.stackFrames.add(thread);
        // Kind 3 turns the whole report into UTF-8 bytes, which are printed back as text.
        byte[] json = (byte[]) new MemoryRegionHandler(3).apply(message);
        System.out.println("report: " + new String(json, StandardCharsets.UTF_8));

        Flags flags = new Flags();
        flags.first = 2;
        flags.third = 5;
        // The result is expected to hold only nonzero fields, so second, which is still 0, stays
        // out.
        System.out.println("flags: " + new AlarmHandler(0).apply(flags));

        Bundle reply = new Bundle();
        reply.putString("registration_id", "token-123");
        System.out.println("registration: " + new MultiHandler(0).execute(Tasks.completed(reply)));
    }
}
