package org.litepal.crud;

/**
 * Replacement of DataSupport from the LitePal library, written from this project's calls: the base
 * class of the project's database models (LanvoNixDataBase). The project calls none of its
 * members.
 */
public class DataSupport {
}
