/*
 * Abstract base that joins the ActivityHelper superclass with the ActivityHelperContract interface
 * and adds no members of its own.
 */
package app.base;

import app.helper.ActivityHelper;
import app.helper.ActivityHelperContract;

public abstract class BaseActivityHelper extends ActivityHelper implements ActivityHelperContract {
}
