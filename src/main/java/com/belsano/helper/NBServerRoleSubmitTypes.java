/*
 * Five report kinds; NB sends the constant's name() as submit_type.
 */
package com.belsano.helper;

/**
 * 区服角色信息提交类型
 */
public enum NBServerRoleSubmitTypes {
	SELECT_SERVER, CREATE_ROLE, ENTER_GAME, ROLE_LEVELUP, EXIT_SERVER
}
