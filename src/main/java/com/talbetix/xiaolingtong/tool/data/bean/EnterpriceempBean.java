/*
 * Serializable data holder for two int uid values, one EmployeeBean, an int code and two
 * EmployeeBean lists (employees and collections). Its accessors only store and return values with
 * no checks, so unset objects stay null and unset ints stay 0.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;
import java.util.List;

public class EnterpriceempBean implements Serializable {

    private int employee_uid;
    private int enterprice_uid;

    private EmployeeBean employee;

    private int code;
    private List<EmployeeBean> employees;

    /**
     * Kept apart from employees. Both lists are held by reference, so later changes to a list
     * passed to a setter are visible through the matching getter.
     */
    private List<EmployeeBean> collections;

    public List<EmployeeBean> getCollections() {
        return collections;
    }

    public void setCollections(List<EmployeeBean> collections) {
        this.collections = collections;
    }

    public int getEmployee_uid() {
        return employee_uid;
    }

    public void setEmployee_uid(int employee_uid) {
        this.employee_uid = employee_uid;
    }

    public int getEnterprice_uid() {
        return enterprice_uid;
    }

    public void setEnterprice_uid(int enterprice_uid) {
        this.enterprice_uid = enterprice_uid;
    }

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EmployeeBean> getEmployees() {
        return employees;
    }

    public void setEmployees(List<EmployeeBean> employees) {
        this.employees = employees;
    }

}
