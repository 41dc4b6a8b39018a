package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.List;

public class CQQueryResultSetUtil
{
    private CQResultSet resultSet_;
    private List displayFieldsOfQuery_;
    private boolean isNoDisplayFieldsDefined_ = false;
    private int sort_;
    private long recordCount_ = 0;

    /**
     * Counts rows by probing absolute positions instead of walking the whole set. The first
     * MoveNext only checks that at least one row exists; an empty set or an error code gives 0. The
     * result is the highest position at which MoveAbsolute returned LB_SUCCESS, and the cursor is
     * put back at position 0 afterwards.
     */
    public static long getRecordCount(CQResultSet cqResultSet) throws CQException {
        long rc = cqResultSet.MoveNext();
        if (rc != Constants.LB_SUCCESS)
        {
            // result set is EOF already or an error occured. No need to continue.
            return 0;
        }

        // Attempt to quickly find at least one value that is too high.
        // This is the starting point for our scan.
        long high = 200;
        long low = 0;

        // Probing starts at 200. While that position exists, high doubles (400, 800, ...) until a
        // position fails. For 350 rows, 200 succeeds, 400 fails, and the search then runs between
        // 0 and 400.
        rc = cqResultSet.MoveAbsolute(high);

        if (rc==Constants.LB_SUCCESS) {
            // Double until we get too high.
            while (true) {
                high = 2*high;
                rc = cqResultSet.MoveAbsolute(high);
                if (rc!=Constants.LB_SUCCESS) {
                    // We got our too high, exit the loop
                    break;
                }
                // The "high" becomes our new "low"
                low = high;
            }
        }

        // Binary search down to find the actual end.
        long current = (low+high)/2;
        boolean done = false;
        while (!done) {
            rc = cqResultSet.MoveAbsolute(current);
            if (rc!=Constants.LB_SUCCESS) {
                // We are too high.
                high = current;
            } else {
                // We are too low.
                low = current;
            }

            // Are we finished?
            if (low==high || low==high-1) {
                done = true;
            }
            current = (low+high) / 2;
        }

        // Return to the beginning of the set
        cqResultSet.MoveAbsolute(0);
        return current;
    }

    public void setResultSet(CQResultSet resultSet )
    {
        resultSet_ = resultSet;
    }

    public CQResultSet getResultSet()
    {
        return resultSet_;
    }

    public void setDisplayFieldsOfQuery(List displayFields)
    {
        displayFieldsOfQuery_ = displayFields;
    }

    public List getDisplayFieldsofQuery()
    {
        return displayFieldsOfQuery_;
    }

    public boolean isNoDisplayFieldsDefined()
    {
        return isNoDisplayFieldsDefined_;
    }
    
    public void setNoDisplayFieldsDefined(boolean noDisplayFieldsDefined) 
   {
        isNoDisplayFieldsDefined_ =noDisplayFieldsDefined;
    }
    

    public void setSort(int sort)
    {
        sort_ = sort;
    }

    public int getSort()
    {
        return sort_;
    }

	 public void setRecordCount(long recordCount)
	 {
			recordCount_ = recordCount;
	 }


	 
	 public long getRecordCount()
	 {
			return recordCount_;
	 }
    /**
     * Clears the shared display-field list before dropping it, so any other holder of that list
     * also sees it empty.
     */
    public void dispose(){
    	resultSet_ = null;
    	if (displayFieldsOfQuery_ != null ) {
    		displayFieldsOfQuery_.clear();
    		displayFieldsOfQuery_ = null;
    	}
    }
}
