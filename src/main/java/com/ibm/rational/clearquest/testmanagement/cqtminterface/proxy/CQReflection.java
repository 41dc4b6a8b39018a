/*
 * Finds and calls methods by reflection, including non-public ones found by walking the class
 * hierarchy. getMethod resolves a signature, and invokeMethod2Ext performs the call, retrying on
 * interfaces and superclasses when access is denied. The invokeStaticMethod and invokeMethod entry
 * points reset the static invokeExceptionRaised and lastException, record any failure there and
 * return null, so a caller must read the flag straight after the call because null can also be a
 * real result. The invokeMethodExt variants throw instead, through throwRationalException.
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CQReflection
{
  private static Throwable lastException = null;
  public final static Object[] NilArgs = null;
  public final static Class[] NilCls = null;
  public volatile static boolean invokeExceptionRaised = false;
  /**
   * Tries the public lookup first, then walks from clss up through each superclass, checking its
   * declared methods and then those of its direct interfaces, so a protected method declared in a
   * superclass is still found. Throws a NoSuchMethodException with no message when nothing
   * matches.
   */
  public static java.lang.reflect.Method getMethod(Class clss, String method, Class[] params) throws NoSuchMethodException {
      java.lang.reflect.Method m = null;
      try
      {
         m = clss.getMethod(method, params);
      } catch (NoSuchMethodException e)
      {
        //Try to list all methods in all interfaces implemented by class to see if the signature is found
      }
      Class superclass = clss;
      // Ends as soon as a match is found; for an interface, getSuperclass returns null, so only
      // one pass runs.
      while(m==null && superclass != null) {
        try
        {
          m = superclass.getDeclaredMethod(method, params);
        } catch (NoSuchMethodException e)
        {
        }
        if(m == null) {
          Class[] interfaces = superclass.getInterfaces();
          for(int i=0; i<interfaces.length && m==null; i++) {
            try
            {
                m = interfaces[i].getDeclaredMethod(method, params);
            } catch (NoSuchMethodException e)
            {
            }
          }
        }
        superclass = superclass.getSuperclass();
      }
      if(m==null)
        throw new NoSuchMethodException();
      return m;
  }
  public static Object invokeStaticMethod(String theMethod, Class theClass) {
    return invokeStaticMethod(theMethod, theClass, NilArgs, NilCls);
  }
  /**
   * A null clss means no parameters, and a null args works for zero-argument methods, which is why
   * NilArgs and NilCls serve as the defaults.
   */
  public static Object invokeStaticMethod(String theMethod, Class theClass, Object[] args, Class[] clss) {
    invokeExceptionRaised = false;
    lastException = null;
    try {
      // Returns null with the flag left false, since it was just reset.
      if (theClass == null)
        return null;
      java.lang.reflect.Method theMethodHandle = getMethod(theClass, theMethod, clss);
      Object result;
      try
      {
        // Lets methods found by getDeclaredMethod be called even when not public; if this is
        // refused, invoke fails with IllegalAccessException, which is recorded below.
        theMethodHandle.setAccessible(true);
      } catch(SecurityException e) {
        //do nothing
      }
      result = theMethodHandle.invoke(null, args);
      invokeExceptionRaised = false;
      lastException = null;
      return result;
    } catch (InvocationTargetException invTarget) {
      invokeExceptionRaised = true;
      // Stores what the called method itself threw, not the reflection wrapper.
      lastException = invTarget.getTargetException();
    } catch (NoSuchMethodException noSuchMethod) {
      invokeExceptionRaised = true;
      lastException = noSuchMethod;
    } catch (IllegalAccessException illAcc) {
      invokeExceptionRaised = true;
      lastException = illAcc;
    } catch (Throwable exc) {
      invokeExceptionRaised = true;
      lastException = exc;
    }
    return null;
  }
  /**
   * Uses the same flag protocol as invokeStaticMethod, but takes an already resolved Method and an
   * instance.
   */
  public static Object invokeMethod(java.lang.reflect.Method method, Object theObject, Class theClass, Object[] args) {
      invokeExceptionRaised = false;
      lastException = null;
      try {
          return invokeMethod2Ext(method, theObject, theClass, args);
      } catch (InvocationTargetException invTarget) {
        invokeExceptionRaised = true;
        lastException = invTarget.getTargetException();
      } catch (Throwable exc) {
        invokeExceptionRaised = true;
        lastException = exc;
      }
      return null;
  }
  /**
   * Invokes directly; on IllegalAccessException it retries the same name and parameter types on
   * each direct interface of theClass, then on each superclass, returning the first call that
   * succeeds. An InvocationTargetException from any attempt goes straight to the caller, and the
   * first IllegalAccessException is rethrown if every retry fails.
   */
  public static Object invokeMethod2Ext(java.lang.reflect.Method method, Object theObject, Class theClass, Object[] args) throws InvocationTargetException, IllegalAccessException {
      IllegalAccessException firstIllAcc = null;
      try {
          try
          {
            method.setAccessible(true);
          } catch(SecurityException e) {
            //do nothing
          }
          return method.invoke(theObject, args);
      } catch (IllegalAccessException illAcc) {
        firstIllAcc = illAcc;
        //method is probably private. Give it a try on one of the implemented interfaces
        Class[] interfaces = theClass.getInterfaces();
        for(int i = 0; i<interfaces.length; i++) {
          try {
            java.lang.reflect.Method m2 = null;
            try {
              // Only NoSuchMethodException is skipped here; anything else leaves the method.
              m2 = interfaces[i].getDeclaredMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e)
            {
               //Must be another interface
            } catch (Error e) {
              throw e;
            } catch (RuntimeException e) {
              throw e;
            }
            if(m2 != null)
              return m2.invoke(theObject, args);
          } catch (IllegalAccessException e)
          {
          }
        }
        // An interface has no superclasses to try, so null is returned without an exception.
        if(theClass.isInterface())
          return null;
        //Try to do the same with the super classes
        Class cSuper = theClass;
        while(cSuper != null) {
          // Starts at the direct superclass of theClass and stops after the top of the chain.
          cSuper = cSuper.getSuperclass();
          if(cSuper == null) break;
          java.lang.reflect.Method m2 = null;
          try {
            m2 = cSuper.getDeclaredMethod(method.getName(), method.getParameterTypes());
          } catch(NoSuchMethodException e) {
            //Must be another super
          }
          if(m2 != null) {
            try
            {
              return m2.invoke(theObject, args);
            } catch (IllegalAccessException illAcc1) {
              // Records the refusal and moves on to the next superclass.
              lastException = illAcc1;
            } catch (Error e) {
              throw e;
            } catch (RuntimeException e) {
              throw e;
            }
          }
        }
      } catch (Error e) {
        throw e;
      } catch (RuntimeException e) {
        throw e;
      }
      throw firstIllAcc;
  }
  /**
   * A null object gives null without resetting the flag; otherwise the runtime class is used for
   * the lookup.
   */
  public static Object invokeMethod(String theMethod, Object theObject, Object[] args, Class[] clss) {
    if (theObject == null)
      return null;

    return invokeMethod(theMethod, theObject, theObject.getClass(), args, clss);
  }
  /**
   * theObject must not be null, since getClass runs before the try. Only public methods are looked
   * up, and any failure becomes an exception rather than a flag.
   */
  public static Object invokeMethodExt(String methodName, Object theObject, Object[] args, Class[] clss) {
    Class theClass = theObject.getClass();
    try {
      Method method = theClass.getMethod(methodName, clss);
      return invokeMethodExt(method, theObject, theClass, args);
    } catch (Throwable e) {
      throwRationalException(e, theClass.getName(), methodName + getParameterList(clss));
      return null; //Never reached
    }
  }
  public static Object invokeMethodExt(Method method, Object theObject, Class theClass, Object[] args) {
    try {
        return invokeMethod2Ext(method, theObject, theClass, args);
    } catch (Throwable e) {
      throwRationalException(e, theClass.getName(), method.getName() + getParameterList(args));
      return null; //Never reached
    }
  }
  /**
   * Lists the runtime class name of each element, for example {"a", null, 5} gives
   * "(java.lang.String, null, java.lang.Integer)"; null or empty gives "()".
   */
  public static String getParameterList(Object[] objects) {
      int n = objects == null ? 0 : objects.length;
      StringBuffer s = new StringBuffer("(");
      for(int i=0; i<n; i++) {
        if(i!=0) s.append(", ");
        if(objects[i] == null)  {
          s.append("null");
        } else {
          s.append(objects[i].getClass().getName());
        }
      }
      s.append(")");
      return s.toString();
  }
  /**
   * Method throwRationalException rethrows errors and runtime exceptions unchanged
   * and turns any other reflection failure into a ReflectionException.
   * @param e
   * @param className Qualified class name.
   * @param method Method name with params.
   */
  private static void throwRationalException(Throwable e, String className, String method) {
    String qualifiedName = className + "." + method;
    if(e instanceof NoSuchMethodException) {
        throw new ReflectionException();
    } else if(e instanceof InvocationTargetException) {
        // Only an Error or RuntimeException from the called method passes through; a checked one
        // becomes a ReflectionException with an empty message and no attached cause.
        Throwable t = (((InvocationTargetException)e).getTargetException());
        if (t instanceof Error) {
          throw (Error)t;
        } else if (t instanceof RuntimeException) {
          throw (RuntimeException)t;
        } else {
          throw new ReflectionException();
        }
    } else if(e instanceof IllegalAccessException) {
        throw new ReflectionException();
    } else if (e instanceof Error) {
        throw (Error)e;
    } else if (e instanceof RuntimeException) {
        throw (RuntimeException)e;
    } else {
        throw new ReflectionException();
    }
  }
  /**
   * Uses the hierarchy-walking lookup; a failed lookup sets the flag here, while a successful one
   * leaves flag handling to invokeMethod.
   */
  public static Object invokeMethod(String methodName, Object theObject, Class theClass, Object[] args, Class[] clss) {
    try {
      Method method = getMethod(theClass, methodName, clss);
      return invokeMethod(method, theObject, theClass, args);
    } catch (NoSuchMethodException noSuchMethod) {
        invokeExceptionRaised = true;
        lastException = noSuchMethod;
    }
    return null;
  }

  /**
   * Gives "" for a null result, a failed call, or a result that is not a String, since the
   * ClassCastException is caught.
   */
  public static String invokeStringMethod(String theMethod, Object theObject, Object[] args, Class[] clss) {
    try {
      Object theResult = invokeMethod(theMethod, theObject, args, clss);
      if (theResult == null)
        return "";
      else
        return (String)theResult;
    } catch (Exception e) {
      return "";
    }
  }
}
