/*
 * Provides null-tolerant list helpers: an emptiness test, an equality check, splitting into
 * chunks, index access that does not throw, and removal of duplicates. Null inputs give a defined
 * result instead of an exception.
 */
package mobi.zennotix.android.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static utility methods pertaining to lists. For utility methods on {@link java.util.Arrays} use
 * {@link java.util.Arrays}.
 */
public final class ListUtils
{

    private ListUtils()
    {

    }

    public static <T> boolean isEmpty(final Collection<T> collection)
    {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean equalLists(final List<T> list1, final List<T> list2)
    {
        // Two nulls count as equal and exactly one null as unequal; otherwise List.equals compares
        // the elements in order.
        if (list1 == null && list2 == null)
        {
            return true;
        } else if (list1 != null && list2 != null)
        {
            return list1.equals(list2);
        } else
        {
            return false;
        }
    }

    /**
     * chunkSize must be positive for the loop to advance. For example, five items with chunkSize 2
     * give [0,1], [2,3] and [4]. A null or empty list gives an empty result.
     */
    public static <T> List<List<T>> split(final List<T> list, final int chunkSize)
    {
        final List<List<T>> result = new ArrayList<List<T>>();
        if (!isEmpty(list))
        {
            int start;
            final int length = list.size();

            for (start = 0; start < length; start += chunkSize)
            {
                // Each chunk is copied out of the subList view, so it does not depend on the
                // source list afterwards.
                result.add(new ArrayList<T>(list.subList(start, Math.min(length, start + chunkSize))));
            }
        }

        return result;
    }

    /**
     * Returns null for a null list or an index out of range. A null element stored at the index
     * also gives null, so the two cases look the same to the caller.
     */
    public static <T> T safeGet(final List<T> list, final int index)
    {
        T value;
        if (list != null)
        {
            try
            {
                value = list.get(index);
            }
            catch (final IndexOutOfBoundsException e)
            {
                value = null;
            }
        }
        else
        {
            value = null;
        }
        return value;
    }

    public static <T> List<T> removeDuplicates(final List<T> list)
    {
        List<T> output;
        // For null, empty or single-element input the same list instance is returned, not a copy.
        if (isEmpty(list) || list.size() == 1)
        {
            output = list;
        }
        else
        {
            // perhaps a bit too large in case there are a lot of duplicates
            output = new ArrayList<T>(list.size());
            for (final T e : list)
            {
                // The first occurrence is kept and the original order is preserved. Duplicates are
                // found with equals through contains, so the cost grows with the square of the
                // list size.
                if (!output.contains(e))
                {
                    output.add(e);
                }
            }
        }

        return output;
    }

}
