/*
 * Lets an object report which RecyclerItemType constant describes it.
 */
package app.model;

public interface RecyclerItemTypeProvider {
	RecyclerItemType getRecyclerItemType();
}
