/*
 * Holds an ordered list of MTFilter entries that callers look up by position or by id. One
 * constructor reads a whole asset file into a string and passes it, with a group name, to
 * MobileImageFilterLibrary.loadFilters; it then puts the original filter at index 0, ahead of
 * every loaded filter. The other constructor wraps a caller's list, or starts empty when given
 * null. Id lookups walk the whole list and depend on the index returned by getFilterIndexById.
 */
package app.photo.crop;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

public class FilterCollection
{
    public final List< MTFilter > filters;

    public FilterCollection( Context context, String filterGroup, String assetFileName )
    {
        String specs = "";
        InputStream is = null;
        try
        {
            is = context.getAssets().open( assetFileName );
            // Sizes the buffer from available() and fills it with one read call, so the string
            // holds whatever that single read returned.
            int size = is.available();
            byte[] buffer = new byte[ size ];
            is.read( buffer );
            specs = new String( buffer );
        }
        catch( IOException e )
        {
            // On a read failure the error is only printed, and loading continues with the initial
            // specs value.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if( is != null )
                    is.close();
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
        }

        List< MTFilter > mtFilters = MobileImageFilterLibrary.getInstance().loadFilters( specs, filterGroup );
        // The original filter goes to index 0, so every loaded filter moves up by one; this needs
        // loadFilters to return a list that accepts add.
        mtFilters.add( 0, MTFilter.createOriginalFilter() );

        filters = mtFilters;
    }

    public FilterCollection( List< MTFilter > filters )
    {
        // A given list is kept by reference, not copied, so the caller's later changes appear
        // here.
        if( filters == null )
            this.filters = new ArrayList<>();
        else
            this.filters = filters;
    }

    public MTFilter getFilterById( String id )
    {
        final int index = getFilterIndexById( id );
        // getFilterIndexById returns -1 when no id matches, which this method turns into null.
        if( index == -1 )
            return null;
        return filters.get( index );
    }

    public MTFilter getFilterByIndex( int index )
    {
        // No bounds check here, so an index outside 0 to size-1 makes List.get throw.
        return filters.get( index );
    }

    public int getFilterCount()
    {
        return filters.size();
    }

    public int getFilterIndexById( String id )
    {
        // The loop does not stop at the first match, so with duplicate ids the last index wins;
        // with ids a, b, a, looking up "a" returns 2.
        int index = -1;
        for( int i = 0; i < filters.size(); i++ )
        {
            if( filters.get( i ).getId().equals( id ) )
                index = i;
        }

        return index;
    }

    public interface FilterFinder
    {
        MTFilter getFilterById( String id );
    }
}
