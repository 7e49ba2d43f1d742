/*
 * Checks that an EventMessage named through action, type or the two-argument constructor reaches
 * the subscriber with key, type, action and tag all set to that name. Its payload is likewise
 * copied between data and value. The test registers itself and unregisters in finally, so a
 * failing assertion never leaves it subscribed.
 */
package event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Posters and receivers name an event by different fields; every name must reach every reader. */
public class EventBusHelperTest {
  private final List<EventMessage> got = new ArrayList<>();

  @Subscribe
  public void on(EventMessage message) {
    got.add(message);
  }

  @Test
  public void theSetNameAndPayloadFillTheOtherFields() {
    EventBusHelper.register(this);
    EventBusHelper.register(this);                          // a second register is ignored
    try {
      EventMessage coins = new EventMessage();
      coins.action = "GET_COINS_SUCCESS";
      coins.data = new int[]{2, 30};
      EventBusHelper.post(coins);
      EventMessage home = new EventMessage();
      home.type = "HOME";
      home.value = -1;
      EventBusHelper.post(home);
      EventBusHelper.post(new EventMessage("WX_AUTH_SUCCESS", "code-1"));

      // Exactly three: had the second register added a second subscription, each post would arrive
      // twice and the size would be 6.
      assertEquals(3, got.size());
      assertEquals("GET_COINS_SUCCESS", got.get(0).key);
      assertEquals("GET_COINS_SUCCESS", got.get(0).type);
      assertEquals(30, ((int[]) got.get(0).value)[1]);
      assertEquals("HOME", got.get(1).key);
      assertEquals("HOME", got.get(1).action);
      assertEquals(-1, got.get(1).data);
      assertEquals("WX_AUTH_SUCCESS", got.get(2).tag);
      assertEquals("code-1", got.get(2).data);
    } finally {
      EventBusHelper.unregister(this);
    }
  }
}
