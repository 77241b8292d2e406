/*
 * Wraps one raw item list that starts empty and is exposed directly.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class Group {
		public List items = new ArrayList();

		public List getItems() { return items; }
}
