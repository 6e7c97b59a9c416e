package net.sf.lorvomex.jdbc.annotation;

public @interface Include {

}
