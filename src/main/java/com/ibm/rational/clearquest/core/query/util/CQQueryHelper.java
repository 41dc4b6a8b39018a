/*
 * Adds nothing to CQQueryResourceHelper except a constructor that accepts only CQQuery objects.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQuery;

/**
 * Resource helper for CQQuery objects.
 */
public class CQQueryHelper extends CQQueryResourceHelper
{

  public CQQueryHelper(CQQuery query)
  {
    super(query);
  }

}
