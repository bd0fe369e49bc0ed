/*
 * Checks what the handler classes build: the components a feature supplies, the objects made from
 * a Container, and static helpers whose argument order is easy to get wrong.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.gms.internal.measurement.G_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import builtin.BasicComponent;

import components.Container;

import data.Subscription;

import encoding.Schema;

import format.Policy;

import modules.Component;

import platform.PlatformInfo;
import platform.PlatformPublisher;

import scheduling.Scheduler;

import time.Timer;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    @Test
    public void featuresProvideTheirComponents() {
        // AlarmHandler kind 0 supplies exactly one Scheduler: one core and one maximum thread,
        // DEFAULT mode, zero keep-alive, and a formatter at index 0 on the shared default Timer.
        Component[] components = new AlarmHandler(0).provideComponents();
        Scheduler scheduler = (Scheduler) components[0];
        assertEquals(1, components.length);
        assertEquals(1, scheduler.coreThreads);
        assertEquals(1, scheduler.maxThreads);
        assertEquals(Policy.Mode.DEFAULT, scheduler.mode);
        assertEquals(0, scheduler.keepAlive.millis);
        assertEquals(0, scheduler.formatter.index);
        assertSame(Timer.DEFAULT, scheduler.formatter.timer);

        components = new MemoryRegionHandler(0).provideComponents();
        assertEquals(1, components.length);
        assertTrue(components[0] instanceof BasicComponent);
    }

    @Test
    public void factoriesKeepTheContainer() {
        // These are two distinct instances, and Set.of accepts them because PlatformInfo equality
        // is identity.
        Set infos = Set.of(new PlatformInfo(), new PlatformInfo());
        // Answers the PlatformInfo dependency with infos and any other dependency with an empty
        // set.
        Container container = dependency -> dependency.type == PlatformInfo.class ? infos : Set.of();

        // Both registrar factories are expected to record their factory name and keep the very
        // container they were given.
        TransportRegistrar b = (TransportRegistrar) new AlarmHandler(0).accept(container);
        TransportRegistrar c = (TransportRegistrar) new MemoryRegionHandler(0).accept(container);
        assertEquals("b", b.factory);
        assertEquals("c", c.factory);
        assertSame(container, b.container);
        assertSame(container, ((FirebaseInstallationsRegistrar) new MultiHandler(12).accept(container)).container);

        // Kinds 0 and 1 both build publishers: the first holds the infos set itself, and both
        // share one registry instance.
        PlatformPublisher first = (PlatformPublisher) new MultiHandler(0).accept(container);
        PlatformPublisher second = (PlatformPublisher) new MultiHandler(1).accept(container);
        assertSame(infos, first.infos);
        assertSame(first.registry, second.registry);
    }

    @Test
    public void helpers() {
        ArrayList args = new ArrayList(List.of("x", "y"));
        // With G_2.GET and 2 the element at index 1 is returned; G_2.SET with 3 is rejected with
        // IllegalArgumentException.
        assertEquals("y", AlarmHandler.checkedGet(G_2.GET, 2, args, 1));
        assertThrows(IllegalArgumentException.class, () -> AlarmHandler.checkedGet(G_2.SET, 3, args, 1));

        List<Subscription> added = new ArrayList<>();
        Subscription.Builder builder = new Subscription.Builder();
        builder.topic = "news";
        // The builder is turned into a Subscription and handed to the router, here the list's add
        // method.
        AlarmHandler.addSubscription(builder, added::add);
        assertEquals("news", added.get(0).topic);

        HashMap source = new HashMap(Map.of("k", "v"));
        // The copy is a snapshot: adding k2 to the source afterwards leaves it unchanged, and
        // writing to the copy throws.
        Map copy = AlarmHandler.unmodifiableCopy(source);
        source.put("k2", "v2");
        assertEquals(Map.of("k", "v"), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.put("a", "b"));

        Map single = MemoryRegionHandler.singleEntryMap("a", "b");
        assertEquals(Map.of("a", "b"), single);
        assertThrows(UnsupportedOperationException.class, () -> single.put("c", "d"));
        Schema.Field field = new Schema.Field() {
        };
        // classMap maps one class key to one field value.
        assertEquals(Map.of(String.class, field), MemoryRegionHandler.classMap(String.class, field));

        assertEquals("abc", AlarmHandler.concatThree("a", "b", "c"));
        // Output order differs from argument order: concatInt(1, "x") yields "x1", concatUri puts
        // its second argument first, and appendInt appends the int before the string.
        assertEquals("x1", MemoryRegionHandler.concatInt(1, "x"));
        assertEquals("ab", MemoryRegionHandler.concatPair("a", "b"));
        assertEquals("abcd", MemoryRegionHandler.concatFour("a", "b", "c", "d"));
        assertEquals("zab", MemoryRegionHandler.appendPair(new StringBuilder("z"), "a", "b"));
        assertEquals("content://a/b", MultiHandler.concatUri(Uri.parse("a/b"), "content://"));
        assertEquals("z1s", MultiHandler.appendInt(new StringBuilder("z"), 1, "s"));
    }
}
