package com.fenritix.mama.hym.Data_Bean_class;

/**
 * Answer type of Ragister_API.desproduct, which nothing calls; it reads no fields.
 */
public class Bean_Des_alli {
}
